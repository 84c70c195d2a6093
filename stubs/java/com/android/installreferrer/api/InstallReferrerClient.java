// Stand-in for the Play install referrer client: there is no Play Store here, so it answers 2, "API not available".
package com.android.installreferrer.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InstallReferrerClient {
    public InstallReferrerClient(Context context) {
    }

    public void startConnection(InstallReferrerStateListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onInstallReferrerSetupFinished(2));
    }
}
