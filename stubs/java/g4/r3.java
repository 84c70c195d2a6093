// Stand-in for Google Mobile Ads: wraps the ad event listener for the loader builder.
package g4;

import com.google.android.gms.ads.AdListener;

public class r3 {
    public final AdListener listener;

    public r3(AdListener listener) {
        this.listener = listener;
    }
}
