package app.holders;

import android.view.View;

import com.google.android.gms.ads.nativead.NativeAdView;

/**
 * The ad_unified layout, whose root is the NativeAdView that holds the ad's views.
 */
public final class UnifiedNativeAdHolder {
    public NativeAdView adView;

    public UnifiedNativeAdHolder(View root) {
        adView = (NativeAdView) root;
    }
}
