/*
 * Pull-to-refresh callback for a FavoritesFragment: onRefresh runs loadFavorites again and prints
 * any Exception it throws instead of passing it on.
 */
package app.ui;

public final class FavoritesRefreshListener
        implements androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener {

    public final FavoritesFragment fragment;

    public FavoritesRefreshListener(FavoritesFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onRefresh() {
        try {
            fragment.loadFavorites();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
