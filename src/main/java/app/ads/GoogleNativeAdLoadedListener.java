package app.ads;

import com.prisanex.christianwallpaper.Constant;

import k5.w30;

public final class GoogleNativeAdLoadedListener implements n4.b_2.c_2 {
    @Override
    public final void a(w30 nativeAd) {
        // Calls a() on the old cached ad before the new one replaces it.
        if (Constant.adLoader != null) {
            Constant.adLoader.a();
        }
        Constant.adLoader = nativeAd;
    }
}
