/*
 * Swipe-to-refresh handler that reloads the RecentImageFragment grid via loadImages, printing any
 * exception instead of letting it leave the refresh callback.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RecentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RecentImageFragment fragment;

    public RecentRefreshListener(RecentImageFragment recentImageFragment) {
        this.fragment = recentImageFragment;
    }

    @Override
    public final void onRefresh() {
        try {
            this.fragment.loadImages();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
