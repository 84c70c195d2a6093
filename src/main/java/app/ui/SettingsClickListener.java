/*
 * Dialog button handler that closes the dialog and opens the system app-details settings screen
 * for this app's package, starting it from the fragment host's context. It reaches the fragment
 * through the PermissionRequestCallback that created it.
 */
package app.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentHostCallback;

public final class SettingsClickListener implements android.content.DialogInterface.OnClickListener {
    public final SavedImageFragment.PermissionRequestCallback owner;

    public SettingsClickListener(SavedImageFragment.PermissionRequestCallback callback) {
        this.owner = callback;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        // The data is a package URI of the form package:<package name>, which tells the settings
        // screen which app to show.
        intent.setData(Uri.fromParts("package", this.owner.fragment.requireActivity().getPackageName(), null));
        SavedImageFragment fragment = this.owner.fragment;
        FragmentHostCallback host = fragment.mHost;
        // Throws IllegalStateException if fragment.mHost is null, so tapping this while detached ends
        // in an exception.
        if (host == null) {
            throw new IllegalStateException("Fragment " + fragment + " not attached to Activity");
        }
        Context context = host.mContext;
        ContextCompat.startActivity(context, intent, null);
    }
}
