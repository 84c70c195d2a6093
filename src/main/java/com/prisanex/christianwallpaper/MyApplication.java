/*
 * At process start, prepares a folder named after the app under the public DCIM directory and
 * keeps it in downloadDir. It then initialises the Audience Network, Mobile Ads and OneSignal SDKs
 * in that order.
 */
package com.prisanex.christianwallpaper;

import android.os.Environment;

import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.onesignal.OneSignal;

import java.io.File;

public class MyApplication extends MultiDexApplication {

    public static File downloadDir;
    private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";

    @Override
    public final void onCreate() {
        super.onCreate();

        // The assignment is inside the condition, so downloadDir is set whether or not the folder
        // exists; mkdirs runs only when the folder is missing, and its result is not checked.
        if (!(downloadDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), getResources().getString(R.string.app_name))).exists())
            downloadDir.mkdirs();

        //Facebook Initialization
        AudienceNetworkAds.initialize(this);

        // Mobile ads SDK initialization
        MobileAds.initialize(MyApplication.this, new MyApplicationInitListener());

        // OneSignal Initialization
        OneSignal.initWithContext(this);
        // Runs after OneSignal.initWithContext(this) has received the application context.
        OneSignal.setAppId(ONESIGNAL_APP_ID);
    }
}
