// Stand-in for Google Mobile Ads: a native ad image.
package k5;

import android.graphics.drawable.Drawable;

public class v30 {
    public final Drawable b;

    public v30(Drawable b) {
        this.b = b;
    }
}
