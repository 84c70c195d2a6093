/*
 * Click listener that asks the activity to show its delete dialog and then dismisses the current
 * dialog, in that order.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

import com.prisanex.christianwallpaper.WallpaperFullActivity;

public final class WallpaperFullDialogListener implements View.OnClickListener {
    public final WallpaperFullActivity activity;
    public final Dialog dialog;

    public WallpaperFullDialogListener(WallpaperFullActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        activity.showDeleteDialog();
        dialog.dismiss();
    }
}
