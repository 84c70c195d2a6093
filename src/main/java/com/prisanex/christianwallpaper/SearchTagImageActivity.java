/*
 * Shows wallpapers that match a search tag passed in the intent. onCreate title-cases the tag for
 * the header, sets up a grid RecyclerView, loads an AdMob or Facebook banner according to
 * Constant.adsModel, and starts an asynchronous tag search handled by SearchTagImageCallback.
 * loadInterstitialAd either loads an interstitial or opens the full-screen viewer at once when no
 * ad applies; the Facebook listener opens the viewer when its ad is dismissed. openWallpaperFull
 * sends imageModels and selectedPosition in the intent, so both should be set before any path
 * reaches it.
 */
package com.prisanex.christianwallpaper;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdLoaderActivity;
import app.ads.AdStatusChecker;
import app.ads.SearchTagImageCallback;
import app.api.ImageApi;
import app.api.RetrofitClient;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.prisanex.christianwallpaper.models.ImageModel;

import java.util.ArrayList;

public class SearchTagImageActivity extends AdLoaderActivity {

    public String searchTag;
    public TextView noCategoryText;
    public ProgressBar progressBar;
    public RecyclerView recyclerView;
    /**
     * Read by openWallpaperFull and sent as the imageModelList extra.
     */
    public ArrayList<ImageModel> imageModels;
    public ImageView backButton;

    //Banner Ad
    public com.google.android.gms.ads.AdView bannerAd;
    public AdView fbBannerAd;

    /**
     * Index of the chosen image, sent as the selectedPosition extra; it starts at 0, the same
     * value as DEFAULT_INDEX.
     */
    public int selectedPosition;
    public static final int DEFAULT_INDEX = 0;

    public InterstitialAdListener adListener = new InterstitialAdListener() {

        @Override
        public void onInterstitialDisplayed(Ad ad) {

        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // When the ad closes, the viewer opens first, and then a new Facebook interstitial
            // load starts; that load destroys the old ad object.
            openWallpaperFull();
            loadInterstitialAd();
        }

        // Errors are only ignored here, so on this path nothing opens the viewer.
        @Override
        public void onError(Ad ad, AdError adError) {

        }

        @Override
        public void onAdLoaded(Ad ad) {

        }

        @Override
        public void onAdClicked(Ad ad) {

        }

        @Override
        public void onLoggingImpression(Ad ad) {

        }
    };

    /**
     * The AdMob interstitial's load callback; SearchTagAdCallback reaches the activity through it.
     */
    public final class SearchTagAdHost extends InterstitialAdLoadCallback {
        public final SearchTagImageActivity activity = SearchTagImageActivity.this;

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            // Handle the error
            Log.d("TAG", loadAdError.toString());
            // Clearing the shared slot keeps an ad from an earlier load from staying in Constant.
            Constant.admobInterstitial = null;
        }

        @Override
        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial) {
            Constant.admobInterstitial = admobInterstitial;
            Log.i("TAG", "onAdLoaded");

            // The full-screen callback is attached as soon as the ad loads; SearchTagAdCallback
            // gets this host and, through it, the activity.
            Constant.admobInterstitial.setFullScreenContentCallback(new SearchTagAdCallback(this));
        }
    }

    // Loads an AdMob or Facebook interstitial ad, or opens the wallpaper screen when no ad applies
    public final void loadInterstitialAd() {

        // When offline, every ad branch is skipped and the method falls through to
        // openWallpaperFull at the end.
        if (Constant.isNetworkAvailable(this)) {

            // If the settings are not loaded or ads are switched off, the viewer opens at once.
            if (Constant.adsModel == null || !Constant.adsModel.isStatus()){
                openWallpaperFull();
                return;
            }

            // Admob Interstitial Ad
            if (AdStatusChecker.matchesAddStatus(Constant.adsModel, "admob")) {

                try {
                    AdRequest.Builder builder = new AdRequest.Builder();
                    AdRequest adRequest = new AdRequest(builder);
                    // The load is asynchronous, and the method returns right after starting it, so
                    // this path does not open the viewer here, even if building the request
                    // throws.
                    com.google.android.gms.ads.interstitial.InterstitialAd.load(this,Constant.adsModel.getDataModel().getAdmob_full_screen(), adRequest, new SearchTagAdHost());

                } catch (Exception e) {
                    e.printStackTrace();
                }

                return;
            }

            // Facebook Interstitial Ad
            if (AdStatusChecker.matchesAddStatus(Constant.adsModel, "facebook")) {

                try {
                    if (Constant.facebookInterstitial != null) {
                        // The previous Facebook ad is destroyed before its slot is reused, so
                        // Constant holds only one at a time.
                        Constant.facebookInterstitial.destroy();
                    }
                    Constant.facebookInterstitial = new InterstitialAd(this, Constant.adsModel.getDataModel().getFb_full_screen());
                    // The field listener is reused for every load, so every Facebook ad shares the
                    // dismiss behaviour above.
                    InterstitialAdListener interstitialAdListener = adListener;
                    Constant.facebookInterstitial.loadAd(
                            Constant.facebookInterstitial.buildLoadAdConfig()
                                    .withAdListener(interstitialAdListener)
                                    .build());
                }catch (Exception e){
                    e.printStackTrace();
                }
                return;
            }
        }

        // Reached when offline, or when ads are on but neither provider name matches.
        openWallpaperFull();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.search_tag_image_activity);


        Intent intent = getIntent();
        // The intent must carry search_tag, because the title code below calls toLowerCase on it.
        searchTag = intent.getStringExtra("search_tag");

        TextView catTextView = findViewById(R.id.txtTitleCategory);

        // Capitalize the first letter after a whitespace, '.' or apostrophe
        char[] searchTagCharActivity = searchTag.toLowerCase().toCharArray();
        boolean found = false;
        // Example: "rock'n roll.mix" becomes "Rock'N Roll.Mix", and "3d art" becomes "3D Art",
        // because a digit neither counts as the first letter nor resets found.
        for (int i = 0; i < searchTagCharActivity.length; i++) {

            if (!found && Character.isLetter(searchTagCharActivity[i])) {
                searchTagCharActivity[i] = Character.toUpperCase(searchTagCharActivity[i]);
                found = true;

            } else if (Character.isWhitespace(searchTagCharActivity[i]) ||
                    searchTagCharActivity[i] == '.' || searchTagCharActivity[i] == '\'') {
                found = false;
            }

        }
        catTextView.setText(String.valueOf(searchTagCharActivity));

        backButton = findViewById(R.id.imgBack);

        noCategoryText = findViewById(R.id.txtNoCategory);
        progressBar = findViewById(R.id.my_progressBar);
        recyclerView = findViewById(R.id.image_search_recylerview);

        GridLayoutManager gridLayoutManager = new GridLayoutManager();
        recyclerView.setLayoutManager(gridLayoutManager);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
        });

        // Banner Ad
        if (Constant.isNetworkAvailable(this)) {

            // Banners follow the same rules as interstitials: online, settings loaded, status on,
            // and admob is checked before facebook.
            if (Constant.adsModel != null && Constant.adsModel.isStatus()) {

                // Admob Banner Ad
                if (AdStatusChecker.matchesAddStatus(Constant.adsModel, "admob")) {

                    try {
                        loadAdmobBanner();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                // Facebook Banner Ad
                } else if (AdStatusChecker.matchesAddStatus(Constant.adsModel, "facebook")) {

                    try {

                        LinearLayout linearLayout = findViewById(R.id.linearAdsBanner);
                        linearLayout.removeAllViews();
                        if (Constant.isNetworkAvailable(this)) {
                            // Creates a fixed 50dp-high Facebook banner with the unit id from the
                            // settings and adds it to the layout before loading it.
                            fbBannerAd = new AdView(this, Constant.adsModel.getDataModel().getFb_add_banner(), AdSize.BANNER_HEIGHT_50);
                            linearLayout.addView(fbBannerAd);
                            fbBannerAd.loadAd();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        // For a null or empty tag, no request is sent and this method does not show the progress
        // bar.
        if (searchTag != null && !searchTag.equals("")) {
            progressBar.setVisibility(View.VISIBLE);
            ImageApi imageApi = RetrofitClient.getInstance().getApi();
            // Results arrive asynchronously on SearchTagImageCallback, which holds this activity;
            // the query sends the tag, the shared orientation and "all".
            imageApi.getSearchTagImages(searchTag,Constant.orientation,"all").enqueue(new SearchTagImageCallback(this));
        }
    }

    public final void loadAdmobBanner() {

        LinearLayout linearLayout = findViewById(R.id.linearAdsBanner);
        linearLayout.removeAllViews();

        if (Constant.isNetworkAvailable(this)) {

            bannerAd = new com.google.android.gms.ads.AdView(this);
            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;
            float density = outMetrics.density;

            // The adaptive banner needs its width in dp: 1080 px at density 2.75 gives (int) 392.7
            // = 392.
            int adWidth = (int) (widthPixels / density);

            com.google.android.gms.ads.AdSize adSize = com.google.android.gms.ads.AdSize
                    .getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);

            // Size and unit id are set before loadAd, because an AdMob AdView needs both before it
            // can load.
            bannerAd.setAdSize(adSize);
            bannerAd.setAdUnitId(Constant.adsModel.getDataModel().getAdmob_add_banner());

            AdRequest.Builder builder = new AdRequest.Builder();

            AdRequest adRequest = new AdRequest(builder);

            linearLayout.addView(bannerAd);
            bannerAd.loadAd(adRequest);
        }
    }

    public final void openWallpaperFull() {

        Intent intent = new Intent(this, WallpaperFullActivity.class);
        // The ArrayList goes through the Serializable overload of putExtra; if no list has been
        // stored yet, the extra is null.
        intent.putExtra("imageModelList", imageModels);
        intent.putExtra("selectedPosition", selectedPosition);
        startActivity(intent);

    }

    @Override
    public final void onDestroy() {
        // Which banner exists depends on which provider was chosen, so both are null-checked.
        if (bannerAd != null) {
            bannerAd.destroy();
        }

        if (fbBannerAd != null) {
            fbBannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {

        // Home finishes the activity, but the call still goes on to super, whose result is
        // returned.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);

    }

    @Override
    public final void onPause() {

        // Only the AdMob banner is paused and resumed; the Facebook banner is only destroyed in
        // onDestroy.
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();

    }

    @Override
    public final void onResume() {
        super.onResume();

        if (bannerAd != null)
            bannerAd.resume();
    }
}
