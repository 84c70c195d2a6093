/*
 * Pull-to-refresh callback that runs HomeFragment.loadImages again and prints any Exception that
 * call throws rather than passing it on.
 */
package app.ui;

public final class HomeRefreshListener
        implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {

    public final HomeFragment fragment;

    public HomeRefreshListener(HomeFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onRefresh() {
        try {
            fragment.loadImages();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
