/*
 * Handles a dialog button click by dismissing the dialog and opening the system app-details
 * settings screen for this app, started from the WallpaperMainActivity held by host.
 */
package com.prisanex.christianwallpaper;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class WallpaperMainSettingsClickListener implements DialogInterface.OnClickListener {

    public final WallpaperMainActivity.MainActivityPermissionHost host;

    public WallpaperMainSettingsClickListener(WallpaperMainActivity.MainActivityPermissionHost host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Open the app settings page so the user can grant permissions manually.
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // Uri.fromParts with the package scheme builds a URI naming this app's package, which the
        // settings action uses to choose the app to show.
        intent.setData(Uri.fromParts("package", host.activity.getPackageName(), null));
        host.activity.startActivity(intent);
    }
}
