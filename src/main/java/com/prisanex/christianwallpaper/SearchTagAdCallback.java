package com.prisanex.christianwallpaper;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen ad callbacks for the search-tag screen. The wallpaper opens after the ad is
 * dismissed or fails to show.
 */
public final class SearchTagAdCallback extends FullScreenContentCallback {

    public final SearchTagImageActivity.SearchTagAdHost host;

    public SearchTagAdCallback(SearchTagImageActivity.SearchTagAdHost host) {
        this.host = host;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        Log.d("TAG", "Ad dismissed fullscreen content.");
        // Clearing the shared ad keeps a shown ad from being reused. A new one is loaded after the
        // wallpaper opens.
        Constant.admobInterstitial = null;
        host.activity.openWallpaperFull();
        host.activity.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        Log.e("TAG", "Ad failed to show fullscreen content.");
        // A failed show opens the wallpaper and loads a new ad, as a dismissal does.
        Constant.admobInterstitial = null;
        host.activity.openWallpaperFull();
        host.activity.loadInterstitialAd();
    }

    @Override
    public void onAdImpression() {
        Log.d("TAG", "Ad recorded an impression.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        Log.d("TAG", "Ad showed fullscreen content.");
    }

    @Override
    public void onAdClicked() {
        Log.d("TAG", "Ad was clicked.");
    }
}
