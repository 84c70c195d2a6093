// Stand-in for Google Mobile Ads: SDK initialisation, which here only tells the listener it finished.
package z3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class l_2 {
    public static void a(Context context, e4.a_2 listener) {
        new Handler(Looper.getMainLooper()).post(listener::a);
    }
}
