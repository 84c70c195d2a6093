// Stand-in for Google Mobile Ads: an interstitial that loads at once and "shows" by reporting showed, impression and dismissed.
package j4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.v_2;

public class a_2 {
    public final String adUnitId;
    public v_2 callback;

    public a_2(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public static void b(Context context, String adUnitId, z3.e_2 request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.b(new z3.j_2(1, "Invalid request: no ad unit id"));
            } else {
                callback.c(new a_2(adUnitId));
            }
        });
    }

    public void c(v_2 callback) {
        this.callback = callback;
    }

    // show
    public void e(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.s();
                callback.r();
                callback.p();
            }
        });
    }
}
