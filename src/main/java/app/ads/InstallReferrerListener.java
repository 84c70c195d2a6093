/*
 * Logs the result of the install referrer setup. When the connection is established (0) or the API
 * is unavailable (2), it sets "isLoaded" in the activity's private (mode 0) "PREFERENCE"
 * preferences. A failed connection (1) only logs, and any other code is ignored without a log.
 */
package app.ads;

import android.util.Log;

import com.android.installreferrer.api.InstallReferrerStateListener;
import com.prisanex.christianwallpaper.WallpaperMainActivity;

public final class InstallReferrerListener implements InstallReferrerStateListener {
    public final WallpaperMainActivity activity;

    public InstallReferrerListener(WallpaperMainActivity activity) {
        this.activity = activity;
    }

    public final void onInstallReferrerSetupFinished(int i) {
        String str;
        if (i == 0) {
            str = " Connection established";
        } else if (i == 1) {
            Log.d("Install_Reffer", " Connection couldn't be established.");
            return;
        } else if (i != 2) {
            return;
        } else {
            str = " API not available on the current Play Store app.";
        }
        Log.d("Install_Reffer", str);
        activity.getSharedPreferences("PREFERENCE", 0).edit().putBoolean("isLoaded", true).apply();
    }
}
