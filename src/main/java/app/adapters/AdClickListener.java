/*
 * Handles a tap on one wallpaper thumbnail by storing the tapped position on the hosting activity,
 * then either showing a ready interstitial ad or opening the full wallpaper. The choice depends on
 * a static click counter, network state and the ads settings in Constant. Both supported hosts go
 * through identical steps and share that counter, so taps on either screen count toward the same
 * ad cadence. When no interstitial is ready, the wallpaper opens at once and the host is asked to
 * load a new ad.
 */
package app.adapters;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.prisanex.christianwallpaper.Constant;
import com.prisanex.christianwallpaper.SearchTagImageActivity;
import com.prisanex.christianwallpaper.WallpaperMainActivity;
import com.prisanex.christianwallpaper.models.AdsModel;

import app.ads.AdStatusChecker;

/**
 * One listener is made per bind, carrying the adapter and the position that row was bound to.
 */
public final class AdClickListener implements View.OnClickListener {
    public AdClickListener(ImageAdapter rvAdapter,int position) {
        this.adapter = rvAdapter;
        this.position = position;
    }

    public final ImageAdapter adapter;
    public final int position;

    @Override
    public void onClick(View v) {
        // Only the two activity types checked below are handled; with any other host the tap does
        // nothing and the counter is not advanced.
        AppCompatActivity host = adapter.host;
        if(host instanceof WallpaperMainActivity) {
            WallpaperMainActivity context = (WallpaperMainActivity) host;
            // Set before any branch, so the position is on the activity whether an ad is shown or
            // the wallpaper is opened directly.
            context.selectedPosition = position;
            // an interstitial is offered on the first click and on every adFrequency-th click
            if ((Constant.clickCount == 0) || (Constant.clickCount % Constant.adFrequency == 0)) {
                // Ads are tried only with a network, a non-null ads model and its status flag set;
                // otherwise the tap goes straight to the wallpaper.
                if (Constant.isNetworkAvailable(context) && Constant.adsModel != null && Constant.adsModel.isStatus()) {
                    if (AdStatusChecker.matchesAddStatus(Constant.adsModel, "admob")) {
                        // When the interstitial is shown, this method does not open the wallpaper
                        // itself.
                        if (Constant.admobInterstitial != null)
                            Constant.admobInterstitial.show(context);
                        else {
                            context.openWallpaperFull();
                            // The wallpaper opens without an ad, and a fresh interstitial is
                            // requested for a later qualifying click.
                            context.loadInterstitialAd();
                        }
                    } else if (AdStatusChecker.matchesAddStatus(Constant.adsModel, "facebook")) {
                        // A non-null Facebook ad can still be unloaded or invalidated, so all
                        // three checks must pass before showing it.
                        if (Constant.facebookInterstitial != null && Constant.facebookInterstitial.isAdLoaded() && !Constant.facebookInterstitial.isAdInvalidated())
                            Constant.facebookInterstitial.show();
                        else {
                            context.openWallpaperFull();
                            context.loadInterstitialAd();
                        }
                    } else
                        context.openWallpaperFull();
                } else
                    context.openWallpaperFull();
            } else
                context.openWallpaperFull();
            // Incremented after the decision, so with adFrequency 3 the counts 0, 3 and 6 offer an
            // ad while 1, 2, 4 and 5 open directly.
            Constant.clickCount++;
        } else if(host instanceof SearchTagImageActivity) {
            SearchTagImageActivity context = (SearchTagImageActivity) host;
            context.selectedPosition = position;
            // Same decision as for the main activity, reading and advancing the same static
            // counter.
            if ((Constant.clickCount == 0) || (Constant.clickCount % Constant.adFrequency == 0)) {
                if (Constant.isNetworkAvailable(context) && Constant.adsModel!=null && Constant.adsModel.isStatus()) {
                    if (AdStatusChecker.matchesAddStatus(Constant.adsModel, "admob")) {
                        if (Constant.admobInterstitial != null)
                            Constant.admobInterstitial.show(context);
                        else {
                            context.openWallpaperFull();
                            context.loadInterstitialAd();
                        }
                    } else if (AdStatusChecker.matchesAddStatus(Constant.adsModel, "facebook")) {
                        if (Constant.facebookInterstitial != null && Constant.facebookInterstitial.isAdLoaded() && !Constant.facebookInterstitial.isAdInvalidated())
                            Constant.facebookInterstitial.show();
                        else {
                            context.openWallpaperFull();
                            context.loadInterstitialAd();
                        }
                    } else
                        context.openWallpaperFull();
                } else
                    context.openWallpaperFull();
            } else
                context.openWallpaperFull();
            Constant.clickCount++;
        }
    }
}
