/*
 * Handles a dialog button click by starting the permission request again through the
 * permissionLauncher of the WallpaperFullActivity reached via host, passing the shared
 * PermissionHelper.permissions array; the dialog itself is not dismissed here.
 */
package com.prisanex.christianwallpaper;

import android.content.DialogInterface;

import app.db.PermissionHelper;

public final class WallpaperFullPermissionClickListener implements DialogInterface.OnClickListener {

    public final WallpaperFullActivity.FullActivityPermissionHost host;

    public WallpaperFullPermissionClickListener(WallpaperFullActivity.FullActivityPermissionHost host) {
        this.host = host;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Ask for the permissions again.
        host.activity.permissionLauncher.launch(PermissionHelper.permissions);
    }
}
