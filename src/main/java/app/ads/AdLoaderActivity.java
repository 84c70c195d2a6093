/*
 * Loads and shows one native ad from whichever network the shared config in Constant.adsModel
 * selects, and keeps it in a static cache. onCreate requests an ad when the selected network has
 * nothing cached. requestNativeAd starts an AdMob or Facebook load, and its listeners store the
 * result in Constant.adLoader or Constant.adBanner. loadNativeAd later inflates a layout for that
 * cached ad into a caller's container and asks for a fresh ad on every second display. showDialog
 * builds a full-screen message dialog whose banner area is filled through loadNativeAd; the cache
 * and adCount are shared by every instance.
 */
package app.ads;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.internal.client.AdClientHolder;
import com.google.android.gms.ads.internal.client.AdClientProvider;
import com.google.android.gms.ads.internal.client.AdListenerWrapper;
import com.google.android.gms.ads.internal.client.AdLoaderBuilderClient;
import com.google.android.gms.ads.internal.client.AdLoaderBuilderCreator;
import com.google.android.gms.ads.internal.client.AdLoaderClient;
import com.google.android.gms.ads.internal.client.AdLoaderCore;
import com.google.android.gms.ads.nativead.NativeAd.Image;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.google.android.gms.internal.ads.AdLog;
import com.google.android.gms.internal.ads.MediationAdapterCreator;
import com.google.android.gms.internal.ads.NativeAdLoadedListenerWrapper;
import com.prisanex.christianwallpaper.Constant;
import com.prisanex.christianwallpaper.R;
import com.prisanex.christianwallpaper.models.AdsModel;

import app.holders.FacebookNativeAdHolder;
import app.holders.UnifiedNativeAdHolder;

import java.util.ArrayList;

public class AdLoaderActivity extends AppCompatActivity {
    /**
     * Counts the loadNativeAd calls that passed the network and status checks, across all
     * instances; it is reset to 0 on reaching 2, and that reset triggers a new request.
     */
    public static int adCount;
    /**
     * Passed to every Facebook load this instance starts; on success it destroys the old
     * Constant.adBanner and stores the new ad there.
     */
    public FacebookNativeAdListener nativeListener = new FacebookNativeAdListener();

    /**
     * Fills an inflated ad_unified layout from an AdMob native ad. Headline, body and
     * call-to-action keep their layout text when the ad has none. Icon, price, store, rating and
     * advertiser are set to INVISIBLE (4) when missing, so they keep their space; 0 is VISIBLE.
     * setNativeAd is called after every asset view is filled, tying the whole view to this ad.
     */
    public static void populateUnifiedAdView(com.google.android.gms.ads.nativead.NativeAd unifiedNativeAd, NativeAdView adView) {
        TextView headlineView = (TextView) adView.findViewById(R.id.ad_headline);
        TextView bodyView = (TextView) adView.findViewById(R.id.ad_body);
        // The view must really be a Button, a TextView subclass; only setText is used on it.
        TextView callToActionView = (Button) adView.findViewById(R.id.ad_call_to_action);
        ImageView iconView = (ImageView) adView.findViewById(R.id.ad_icon);
        TextView priceView = (TextView) adView.findViewById(R.id.ad_price);
        TextView storeView = (TextView) adView.findViewById(R.id.ad_store);
        RatingBar starRatingView = (RatingBar) adView.findViewById(R.id.ad_stars);
        TextView advertiserView = (TextView) adView.findViewById(R.id.ad_advertiser);
        if (unifiedNativeAd.getHeadline() != null) {
            headlineView.setText(unifiedNativeAd.getHeadline());
        }
        if (unifiedNativeAd.getBody() != null) {
            bodyView.setText(unifiedNativeAd.getBody());
        }
        if (unifiedNativeAd.getCallToAction() != null) {
            callToActionView.setText(unifiedNativeAd.getCallToAction());
        }
        Image icon = unifiedNativeAd.getIcon();
        if (icon == null) {
            iconView.setVisibility(4);
        } else {
            iconView.setImageDrawable(icon.getDrawable());
            iconView.setVisibility(0);
        }
        if (unifiedNativeAd.getPrice() == null) {
            priceView.setVisibility(4);
        } else {
            priceView.setVisibility(0);
            priceView.setText(unifiedNativeAd.getPrice());
        }
        if (unifiedNativeAd.getStore() == null) {
            storeView.setVisibility(4);
        } else {
            storeView.setVisibility(0);
            storeView.setText(unifiedNativeAd.getStore());
        }
        if (unifiedNativeAd.getStarRating() == null) {
            starRatingView.setVisibility(4);
        } else {
            starRatingView.setRating(unifiedNativeAd.getStarRating().floatValue());
            starRatingView.setVisibility(0);
        }
        if (unifiedNativeAd.getAdvertiser() == null) {
            advertiserView.setVisibility(4);
        } else {
            advertiserView.setText(unifiedNativeAd.getAdvertiser());
            advertiserView.setVisibility(0);
        }
        adView.setNativeAd(unifiedNativeAd);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Constant.isNetworkAvailable(this)) {
            AdsModel adsModel = Constant.adsModel;
            // Only request when the configured network has no cached ad yet
            if (adsModel != null && adsModel.isStatus()
                    && (AdStatusChecker.matchesAddStatus(Constant.adsModel, "admob") ? Constant.adLoader == null
                    : AdStatusChecker.matchesAddStatus(Constant.adsModel, "facebook") && Constant.adBanner == null)) {
                // For example, status "admob" with Constant.adLoader already set skips the
                // request, and any add_status other than admob or facebook makes the condition
                // false.
                requestNativeAd();
            }
        }
    }

    /**
     * Shows the cached ad of the chosen network in bannerAdView and replaces the container's
     * children. It does nothing when the config, its data model or the network is missing, or when
     * the status is off. When the chosen cache is empty nothing is shown, but the call still
     * counts toward adCount.
     */
    public final void loadNativeAd(LinearLayout bannerAdView, Context context) {
        AdsModel adsModel = Constant.adsModel;
        if (adsModel != null && adsModel.getDataModel() != null) {
            // Example: add_status "admob" with an admob_native value that has no "/" becomes
            // "facebook" and reads Constant.adBanner. Any other status is left as is, matches
            // neither branch below, and only moves the counter. The chosen unit string must be
            // non-null, because contains is called on it.
            String adStatus = Constant.adsModel.getDataModel().getAdd_status();
            // Ad units without "/" are treated as Facebook placements, the others as AdMob units
            if (adStatus != null && !adStatus.equals("") && adStatus.equals("admob")) {
                if (!Constant.adsModel.getDataModel().getAdmob_native().contains("/")) {
                    adStatus = "facebook";
                } else {
                    adStatus = "admob";
                }
            } else if (adStatus != null && !adStatus.equals("") && adStatus.equals("facebook")) {
                if (!Constant.adsModel.getDataModel().getFb_native().contains("/")) {
                    adStatus = "facebook";
                } else {
                    adStatus = "admob";
                }
            }
            if (Constant.isNetworkAvailable(context)) {
                AdsModel currentAdsModel = Constant.adsModel;
                if (currentAdsModel != null && currentAdsModel.isStatus()) {
                    // Counted before either cache is checked, so calls that show nothing still
                    // move toward the refresh.
                    adCount++;
                    if ("admob".equals(adStatus)) {
                        if (Constant.adLoader != null) {
                            try {
                                View inflate = LayoutInflater.from(context).inflate(R.layout.ad_unified, (ViewGroup) null);
                                UnifiedNativeAdHolder unifiedAdHolder = new UnifiedNativeAdHolder(inflate);
                                NativeAdView adView = unifiedAdHolder.adView;
                                // The same cached ad is bound to every new view and is not cleared
                                // after showing. It keeps appearing until
                                // GoogleNativeAdLoadedListener replaces it.
                                populateUnifiedAdView(Constant.adLoader, adView);
                                bannerAdView.removeAllViews();
                                bannerAdView.addView(inflate);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else if ("facebook".equals(adStatus)) {
                        try {
                            if (Constant.adBanner != null) {
                                View facebookAdView = LayoutInflater.from(context).inflate(R.layout.item_native_ad, (ViewGroup) null);
                                FacebookNativeAdHolder facebookAdHolder = new FacebookNativeAdHolder(facebookAdView);
                                NativeAdLayout nativeAdLayout = new NativeAdLayout(context);
                                nativeAdLayout.addView(facebookAdView);
                                // The cast assumes the cached Ad is a NativeAd, which is what
                                // requestNativeAd loads.
                                NativeAd nativeAd = (NativeAd) Constant.adBanner;
                                // The same cached ad is reused for each new layout, so it is first
                                // unregistered from any view it was bound to on an earlier call.
                                nativeAd.unregisterView();
                                facebookAdHolder.advertiserNameView.setText(nativeAd.getAdvertiserName());
                                facebookAdHolder.bodyView.setText(nativeAd.getAdBodyText());
                                facebookAdHolder.callToActionView.setText(nativeAd.getAdCallToAction());
                                facebookAdHolder.sponsoredLabelView.setText(nativeAd.getSponsoredTranslation());
                                AdOptionsView adOptionsView = new AdOptionsView(context, nativeAd, nativeAdLayout);
                                facebookAdHolder.adChoicesContainer.removeAllViews();
                                facebookAdHolder.adChoicesContainer.addView(adOptionsView);
                                // Only the call-to-action and media views are clickable.
                                // registerViewForInteraction ties the ad's clicks and impressions
                                // to them and to the container.
                                ArrayList<View> clickableViews = new ArrayList<>();
                                clickableViews.add(facebookAdHolder.callToActionView);
                                clickableViews.add(facebookAdHolder.mediaView);
                                nativeAd.registerViewForInteraction(facebookAdHolder.adContainer, facebookAdHolder.mediaView, facebookAdHolder.adIconView, clickableViews);
                                bannerAdView.removeAllViews();
                                bannerAdView.addView(nativeAdLayout);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Example: the first counted call makes adCount 1 and only shows the ad. The
                    // second makes it 2, resets it to 0 and requests a new ad.
                    if (adCount == 2) {
                        adCount = 0;
                        if (Constant.isNetworkAvailable(this)) {
                            AdsModel reloadAdsModel = Constant.adsModel;
                            // Checks the raw add_status, not the recomputed adStatus;
                            // requestNativeAd does its own "/" routing.
                            if (reloadAdsModel != null && reloadAdsModel.isStatus() && (AdStatusChecker.matchesAddStatus(Constant.adsModel, "admob") || AdStatusChecker.matchesAddStatus(Constant.adsModel, "facebook"))) {
                                requestNativeAd();
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Starts an asynchronous load and returns nothing; the ad reaches the static cache through the
     * listeners. Constant.adsModel and its data model must be non-null, because both are read
     * before any check. The unit ID always comes from the configured status's own field, even when
     * "/" routing switches networks. So an admob_native value without "/" is loaded as a Facebook
     * placement ID.
     */
    public final void requestNativeAd() {
        String adStatus = Constant.adsModel.getDataModel().getAdd_status();
        // For any other non-null status adUnitId stays empty, and neither load branch below runs.
        String adUnitId = "";
        if (adStatus != null && !adStatus.equals("") && adStatus.equals("admob")) {
            if (!Constant.adsModel.getDataModel().getAdmob_native().contains("/")) {
                adUnitId = Constant.adsModel.getDataModel().getAdmob_native();
                adStatus = "facebook";
            } else {
                adUnitId = Constant.adsModel.getDataModel().getAdmob_native();
                adStatus = "admob";
            }
        } else if (adStatus != null && !adStatus.equals("") && adStatus.equals("facebook")) {
            if (!Constant.adsModel.getDataModel().getFb_native().contains("/")) {
                adUnitId = Constant.adsModel.getDataModel().getFb_native();
                adStatus = "facebook";
            } else {
                adUnitId = Constant.adsModel.getDataModel().getFb_native();
                adStatus = "admob";
            }
        }
        if (Constant.isNetworkAvailable(this)) {
            AdsModel adsModel = Constant.adsModel;
            if (adsModel != null && adsModel.isStatus()) {
                if (adStatus.equals("admob")) {
                    try {
                        AdClientProvider adClientProvider = AdClientHolder.shared.provider;
                        MediationAdapterCreator adapterCreator = new MediationAdapterCreator();
                        AdLoaderBuilderClient adLoaderBuilder = new AdLoaderBuilderCreator(adClientProvider, this, adUnitId, adapterCreator).create(this, false);
                        GoogleNativeAdLoadedListener loadedListener = new GoogleNativeAdLoadedListener();
                        try {
                            // Each listener setup step catches its own RemoteException, so a
                            // failed step is logged and the load still goes ahead.
                            adLoaderBuilder.addNativeAdLoadedListener(new NativeAdLoadedListenerWrapper(loadedListener));
                        } catch (RemoteException e) {
                            AdLog.warn("Failed to add google native ad listener", e);
                        }
                        // Load failures are ignored, so the cache keeps its previous ad. A click
                        // starts a new request, so a fresh ad later replaces the clicked one.
                        AdListener adListener = new AdListener() {
                            @Override
                            public final void onAdFailedToLoad(LoadAdError adError) {
                            }

                            @Override
                            public final void onAdClicked() {
                                AdLoaderActivity.this.requestNativeAd();
                            }
                        };
                        try {
                            adLoaderBuilder.setAdListener(new AdListenerWrapper(adListener));
                        } catch (RemoteException e) {
                            AdLog.warn("Failed to set AdListener.", e);
                        }
                        AdLoader adLoader;
                        try {
                            // If build throws, a loader around a new AdLoaderCore is used so
                            // loadAd below can still be called.
                            adLoader = new AdLoader(this, adLoaderBuilder.build());
                        } catch (RemoteException e) {
                            AdLog.error("Failed to build AdLoader.", e);
                            AdLoaderCore fallbackLoader = new AdLoaderCore();
                            adLoader = new AdLoader(this, new AdLoaderClient(fallbackLoader));
                        }
                        AdRequest.Builder requestBuilder = new AdRequest.Builder();
                        adLoader.loadAd(new AdRequest(requestBuilder));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (adStatus.equals("facebook")) {
                    try {
                        // A new NativeAd is made for each request. Errors reach the listener's
                        // empty onError and leave Constant.adBanner as it was.
                        NativeAd nativeAd = new NativeAd(this, adUnitId);
                        nativeAd.loadAd(nativeAd.buildLoadAdConfig().withAdListener(this.nativeListener).build());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * The dialog cannot be cancelled; message becomes the title and yesBtnText the body text. Only
     * the "Ok" button is visible, and it dismisses the dialog.
     */
    public final void showDialog(String message, final String yesBtnText) {
        final Dialog dialog = new Dialog(this, R.style.AdsDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_layout);
        dialog.setCancelable(false);
        dialog.show();
        // -1 for both sizes is MATCH_PARENT, so the dialog fills the screen.
        dialog.getWindow().setLayout(-1, -1);
        TextView titleTextView = (TextView) dialog.findViewById(R.id.txtTileDialog);
        TextView textView = (TextView) dialog.findViewById(R.id.txtMessageDialog);
        Button noButton = (Button) dialog.findViewById(R.id.btnNegative);
        Button yesButton = (Button) dialog.findViewById(R.id.btnPositive);
        LinearLayout adsLayout = (LinearLayout) dialog.findViewById(R.id.linearAdsBanner);
        // This counts toward adCount, so every second dialog also starts a fresh ad request.
        loadNativeAd(adsLayout, this);
        // 8 is GONE, so the negative button takes no space; its text and listener are still set
        // below.
        noButton.setVisibility(8);
        titleTextView.setText(message);
        textView.setText(yesBtnText);
        yesButton.setText("Ok");
        noButton.setText("No");
        yesButton.setOnClickListener(new PositiveDismissListener(dialog));
        noButton.setOnClickListener(new NegativeDismissListener(dialog));
    }
}
