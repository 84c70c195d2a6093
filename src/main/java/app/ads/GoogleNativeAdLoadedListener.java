package app.ads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.prisanex.christianwallpaper.Constant;

public final class GoogleNativeAdLoadedListener implements NativeAd.OnNativeAdLoadedListener {
    @Override
    public final void onNativeAdLoaded(NativeAd nativeAd) {
        // Calls destroy() on the old cached ad before the new one replaces it.
        if (Constant.adLoader != null) {
            Constant.adLoader.destroy();
        }
        Constant.adLoader = nativeAd;
    }
}
