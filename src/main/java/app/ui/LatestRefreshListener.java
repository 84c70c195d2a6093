/*
 * Pull-to-refresh callback that runs LatestFragment.loadLatest and prints any Exception from it
 * instead of rethrowing it.
 */
package app.ui;

public final class LatestRefreshListener
        implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {

    public final LatestFragment fragment;

    public LatestRefreshListener(LatestFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onRefresh() {
        try {
            fragment.loadLatest();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
