/*
 * Swipe-to-refresh handler that reloads the RandomImageFragment grid via loadImages, printing any
 * exception instead of letting it leave the refresh callback.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class RandomRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final RandomImageFragment fragment;

    public RandomRefreshListener(RandomImageFragment randomImageFragment) {
        this.fragment = randomImageFragment;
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
