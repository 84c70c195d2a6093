// Stand-in for Google Mobile Ads: the native ad loader core; it delivers one ad for its builder, or nothing when made without one.
package g4;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.NativeAdImpl;

public class a3_2 {
    public final f0_2 builder;

    public a3_2() {
        this(null);
    }

    public a3_2(f0_2 builder) {
        this.builder = builder;
    }

    public void load() {
        if (builder == null || builder.loadedListener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> builder.loadedListener.listener.onNativeAdLoaded(new NativeAdImpl(builder.adUnitId)));
    }
}
