package com.prisanex.christianwallpaper;

import android.util.Log;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Full-screen ad callbacks for the main screen. continueAfterAd runs when the ad is dismissed or
 * fails to show.
 */
public final class WallpaperMainAdCallback extends FullScreenContentCallback {

    public final WallpaperMainActivity.MainActivityAdHost host;

    public WallpaperMainAdCallback(WallpaperMainActivity.MainActivityAdHost host) {
        this.host = host;
    }

    @Override
    public void onAdClicked() {
        Log.d("TAG", "Ad was clicked.");
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Called when fullscreen content is dismissed.
        Log.d("TAG", "Ad dismissed fullscreen content.");
        // Clearing the shared ad before continuing keeps the used ad from being shown again.
        // loadInterstitialAd then prepares the next one.
        Constant.admobInterstitial = null;
        host.activity.continueAfterAd();
        host.activity.loadInterstitialAd();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        // Called when fullscreen content failed to show.
        Log.e("TAG", "Ad failed to show fullscreen content.");
        // As on dismissal, a failed show continues and loads a new ad.
        Constant.admobInterstitial = null;
        host.activity.continueAfterAd();
        host.activity.loadInterstitialAd();
    }

    @Override
    public void onAdImpression() {
        // Called when an impression is recorded for an ad.
        Log.d("TAG", "Ad recorded an impression.");
    }

    @Override
    public void onAdShowedFullScreenContent() {
        // Called when ad is shown.
        Log.d("TAG", "Ad showed fullscreen content.");
    }
}
