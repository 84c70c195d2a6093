// Stand-in for Google Mobile Ads: a banner size in dp.
package z3;

import android.content.Context;

public class f_2 {
    public final int widthDp;
    public final int heightDp;

    public f_2(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    // The banner for a screen widthDp wide: the full width, 50 dp high.
    public static f_2 a(Context context, int widthDp) {
        return new f_2(widthDp, 50);
    }
}
