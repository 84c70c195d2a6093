/*
 * Shows the activity's zoomFavoriteIcon when an animation starts and hides it with GONE when the
 * animation ends, so it is visible only while the animation runs.
 */
package app.ads;

import android.view.View;
import android.view.animation.Animation;

import com.prisanex.christianwallpaper.WallpaperFullActivity;

public final class WallpaperFullAnimationListener implements Animation.AnimationListener {
    public final WallpaperFullActivity activity;

    public WallpaperFullAnimationListener(WallpaperFullActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onAnimationEnd(Animation animation) {
        activity.zoomFavoriteIcon.setVisibility(View.GONE);
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        activity.zoomFavoriteIcon.setVisibility(View.VISIBLE);
    }
}
