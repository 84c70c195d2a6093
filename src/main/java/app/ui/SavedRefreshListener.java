/*
 * Swipe-to-refresh handler that reloads the SavedImageFragment grid via loadImages, printing any
 * exception instead of letting it leave the refresh callback.
 */
package app.ui;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class SavedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    public final SavedImageFragment fragment;

    public SavedRefreshListener(SavedImageFragment savedImageFragment) {
        this.fragment = savedImageFragment;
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
