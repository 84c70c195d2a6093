package com.prisanex.christianwallpaper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Listener passed to MobileAds.initialize in MyApplication.onCreate. Its onInitializationComplete does nothing.
 */
public final class MyApplicationInitListener implements OnInitializationCompleteListener {

    // Nothing to do once the ads SDK has initialized
    @Override
    public final void onInitializationComplete(InitializationStatus initializationStatus) {

    }
}
