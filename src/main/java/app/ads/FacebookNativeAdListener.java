/*
 * Receives Facebook native ad events, and only a successful load acts on them. It destroys any ad
 * already cached in Constant.adBanner, then stores the new one there for AdLoaderActivity to show.
 * Errors, clicks, impressions and media downloads are ignored.
 */
package app.ads;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAdListener;
import com.prisanex.christianwallpaper.Constant;

public final class FacebookNativeAdListener implements NativeAdListener {
    @Override
    public final void onAdClicked(Ad ad) {
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        if (Constant.adBanner != null) {
            Constant.adBanner.destroy();
        }
        Constant.adBanner = ad;
    }

    @Override
    public final void onError(Ad ad, AdError adError) {
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
    }

    @Override
    public final void onMediaDownloaded(Ad ad) {
    }
}
