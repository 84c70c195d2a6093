// Stand-in for the library helper that converts a size in dp to whole pixels.
package androidx.lifecycle;

import android.content.Context;

public class l0_2 {
    public static int b(float value, Context context) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
