/*
 * Dialog button handler that re-launches the permission request for PermissionHelper.permissions
 * through the owning SavedImageFragment's permissionRequester, so its result reaches
 * PermissionRequestCallback again.
 */
package app.ui;

import android.content.DialogInterface;

import app.db.PermissionHelper;

public final class PermissionRetryListener implements android.content.DialogInterface.OnClickListener {
    public final SavedImageFragment.PermissionRequestCallback owner;

    public PermissionRetryListener(SavedImageFragment.PermissionRequestCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.owner.fragment.permissionRequester.launch(PermissionHelper.permissions);
    }
}
