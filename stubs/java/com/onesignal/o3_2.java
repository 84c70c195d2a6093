// Stand-in for OneSignal push: initialisation only keeps the context and app id (no push service here).
package com.onesignal;

import android.content.Context;

public class o3_2 {
    public static Context context;
    public static String appId;

    public static void y(Context appContext) {
        context = appContext;
    }

    public static void O(String id) {
        appId = id;
    }
}
