// Stand-in for Google Mobile Ads' internals: its logging helper.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class AdLog {
    public static void warn(String msg, Throwable t) {
        Log.w("Ads", msg, t);
    }

    public static void error(String msg, Throwable t) {
        Log.e("Ads", msg, t);
    }
}
