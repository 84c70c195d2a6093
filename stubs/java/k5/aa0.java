// Stand-in for Google Mobile Ads: its logging helper.
package k5;

import android.util.Log;

public class aa0 {
    public static void h(String msg, Throwable t) {
        Log.w("Ads", msg, t);
    }

    public static void e(String msg, Throwable t) {
        Log.e("Ads", msg, t);
    }
}
