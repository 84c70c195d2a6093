// Stand-in for the Play install referrer: the connection-result listener.
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    // 0 connected, 1 could not connect, 2 API not available
    void onInstallReferrerSetupFinished(int responseCode);
}
