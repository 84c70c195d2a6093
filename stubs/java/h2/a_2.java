// Stand-in for the Play install referrer client: there is no Play Store here, so it answers 2, "API not available".
package h2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    public a_2(Context context) {
    }

    // start the connection
    public void a(b_2 listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.a(2));
    }
}
