/*
 * Runs the main screen, where each tab button puts a new fragment in contentLayout and records it
 * in currentFragment. openWallpaperFull sends that fragment's list and selectedPosition to
 * WallpaperFullActivity. Interstitials are held in Constant and loaded from whichever network
 * Constant.adsModel names, and the Facebook ad's dismissal opens the full screen and then loads
 * the next ad. On creation it shows Home, preloads an interstitial, requests missing storage
 * permissions and starts the install-referrer lookup until the isLoaded preference is set. Back
 * opens an exit dialog with a native ad instead of leaving.
 */
package com.prisanex.christianwallpaper;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import app.ads.AdLoaderActivity;
import app.ads.AdStatusChecker;
import app.ads.DialogDismissListener;
import app.ads.FinishDialogListener;
import app.ads.InstallReferrerListener;
import app.ads.WallpaperMainCallback;
import app.api.RetrofitClient;
import app.db.PermissionHelper;
import app.ui.FavoritesFragment;
import app.ui.HomeFragment;
import app.ui.LatestFragment;
import app.ui.RandomImageFragment;
import app.ui.RecentImageFragment;
import app.ui.SavedImageFragment;

import com.android.installreferrer.api.InstallReferrerClient;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.prisanex.christianwallpaper.models.ImageModel;

import java.util.ArrayList;
import java.util.Map;

/**
 * Main screen: six tabs of wallpapers (Home, Latest, Random, Recent, Favourites, Saved), each a
 * fragment shown in the content area, and Privacy Policy and More Apps buttons. A grid tap opens
 * the full screen on the tapped image of the shown tab, sometimes after an interstitial.
 */
public class WallpaperMainActivity extends AdLoaderActivity {
    /**
     * Index into the list from currentImages() that openWallpaperFull passes on; it is 0 until
     * assigned.
     */
    public int selectedPosition;
    public LinearLayout mainLayout;
    public FrameLayout contentLayout;
    /**
     * Set by every showTab call and read by currentImages(); onCreate shows Home so it is non-null
     * before any tap.
     */
    public Fragment currentFragment;
    /**
     * Launched from onCreate with PermissionHelper.permissions; its result reaches
     * MainActivityPermissionHost.
     */
    public ActivityResultLauncher<String[]> permissionLauncher;

    /**
     * The Facebook interstitial's dismissal opens the wallpaper, then loads the next one.
     */
    public InterstitialAdListener adListener = new InterstitialAdListener() {
        @Override
        public void onInterstitialDisplayed(Ad ad) {
        }

        @Override
        public void onInterstitialDismissed(Ad ad) {
            // Opens with the current selectedPosition first, then replaces the spent ad;
            // loadInterstitialAd destroys the old facebookInterstitial before creating the next.
            openWallpaperFull();
            loadInterstitialAd();
        }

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
     * The launcher is registered during construction, before the activity starts, as
     * registerForActivityResult requires.
     */
    public WallpaperMainActivity() {
        permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestMultiplePermissions(), new MainActivityPermissionHost(this));
    }

    /**
     * The storage permission result: a grant says so, a denial offers to ask again or to open the
     * app's settings page.
     */
    public static final class MainActivityPermissionHost implements ActivityResultCallback<Map<String, Boolean>> {
        public final WallpaperMainActivity activity;

        public MainActivityPermissionHost(WallpaperMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onActivityResult(Map<String, Boolean> result) {
            // The result map is not read; the grant is checked again through
            // PermissionHelper.hasPermissions.
            if (PermissionHelper.hasPermissions(activity)) {
                Toast.makeText(activity, "Permission granted", Toast.LENGTH_SHORT).show();
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                AlertController.AlertParams params = builder.a;
                params.d = "Allow permission";
                params.f = "Using this " + activity.getString(R.string.app_name) + " app need storage permission is necessary.\nPlease allow this permission.";
                params.k = false;
                // Both button listeners take this host, which gives them the activity.
                builder.b("OK", new WallpaperMainPermissionClickListener(this));
                params.i = "Setting";
                params.j = new WallpaperMainSettingsClickListener(this);
                builder.c();
            }
        }
    }

    /**
     * The AdMob interstitial's load callback; its full-screen callback continues through it.
     */
    public static final class MainActivityAdHost extends InterstitialAdLoadCallback {
        public final WallpaperMainActivity activity;

        public MainActivityAdHost(WallpaperMainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onAdFailedToLoad(LoadAdError loadAdError) {
            Log.d("TAG", loadAdError.toString());
            // The shared ad stays null until a later load succeeds.
            Constant.admobInterstitial = null;
        }

        @Override
        public void onAdLoaded(com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial) {
            // Stored in Constant, so it outlives this activity; the full-screen callback keeps
            // this host and through it the activity.
            Constant.admobInterstitial = admobInterstitial;
            Constant.admobInterstitial.setFullScreenContentCallback(new WallpaperMainAdCallback(this));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_main_activity);
        mainLayout = findViewById(R.id.mainLayout);
        contentLayout = findViewById(R.id.contentLayout);
        // Each tap creates a fresh fragment instance; none is reused between taps.
        findViewById(R.id.tabHome).setOnClickListener(v -> showTab(new HomeFragment()));
        findViewById(R.id.tabLatest).setOnClickListener(v -> showTab(new LatestFragment()));
        findViewById(R.id.tabRandom).setOnClickListener(v -> showTab(new RandomImageFragment()));
        findViewById(R.id.tabRecent).setOnClickListener(v -> showTab(new RecentImageFragment()));
        findViewById(R.id.tabFavorites).setOnClickListener(v -> showTab(new FavoritesFragment()));
        findViewById(R.id.tabSaved).setOnClickListener(v -> showTab(new SavedImageFragment()));
        // Both buttons fetch this package's app info and differ only in the extra 2 passed to
        // WallpaperMainCallback for More Apps.
        findViewById(R.id.btnPrivacyPolicy).setOnClickListener(v ->
                RetrofitClient.getInstance().getApi().getAppInfo(getPackageName()).enqueue(new WallpaperMainCallback(this)));
        findViewById(R.id.btnMoreApps).setOnClickListener(v ->
                RetrofitClient.getInstance().getApi().getAppInfo(getPackageName()).enqueue(new WallpaperMainCallback(this, 2)));
        // Showing Home here sets currentFragment before the user can tap a grid.
        showTab(new HomeFragment());
        // Loaded ahead, so the first grid tap can show it
        loadInterstitialAd();

        // Only a missing permission triggers the request.
        if (!PermissionHelper.hasPermissions(this)) {
            permissionLauncher.launch(PermissionHelper.permissions);
        }
        // The install referrer is asked once; InstallReferrerListener sets isLoaded.
        if (!getSharedPreferences("PREFERENCE", 0).getBoolean("isLoaded", false)) {
            new InstallReferrerClient(this).startConnection(new InstallReferrerListener(this));
        }
    }

    public final void showTab(Fragment fragment) {
        // Assigned before attachTo, so currentImages() always follows the tab last requested.
        currentFragment = fragment;
        fragment.attachTo(this, contentLayout);
    }

    /**
     * The list the shown tab's grid holds, in grid order.
     */
    public final ArrayList<ImageModel> currentImages() {
        // The tabs name their list imageList or images, hence one check per type. Any other
        // fragment is cast to SavedImageFragment, so an unlisted type throws ClassCastException
        // and a null currentFragment throws NullPointerException on the field access.
        if (currentFragment instanceof HomeFragment) return ((HomeFragment) currentFragment).imageList;
        if (currentFragment instanceof LatestFragment) return ((LatestFragment) currentFragment).imageList;
        if (currentFragment instanceof RandomImageFragment) return ((RandomImageFragment) currentFragment).images;
        if (currentFragment instanceof RecentImageFragment) return ((RecentImageFragment) currentFragment).images;
        if (currentFragment instanceof FavoritesFragment) return ((FavoritesFragment) currentFragment).imageList;
        return ((SavedImageFragment) currentFragment).images;
    }

    public final void openWallpaperFull() {
        Intent intent = new Intent(this, WallpaperFullActivity.class);
        // An ArrayList goes through the Serializable overload of putExtra, so every ImageModel in
        // it must be serializable.
        intent.putExtra("imageModelList", currentImages());
        intent.putExtra("selectedPosition", selectedPosition);
        startActivity(intent);
    }

    // Opens the wallpaper that the interstitial held back
    final void continueAfterAd() {
        openWallpaperFull();
    }

    // Loads the next AdMob or Facebook interstitial when ads are on
    public final void loadInterstitialAd() {
        // Without a network, a fetched adsModel or its status on, this returns early and leaves
        // any earlier ad in Constant as it is.
        if (!Constant.isNetworkAvailable(this) || Constant.adsModel == null || !Constant.adsModel.isStatus()) {
            return;
        }
        // AdMob is checked first, so if the status matched both names only the AdMob ad would
        // load.
        if (AdStatusChecker.matchesAddStatus(Constant.adsModel, "admob")) {
            // The loaded ad or the failure comes back to MainActivityAdHost, which sets
            // Constant.admobInterstitial.
            com.google.android.gms.ads.interstitial.InterstitialAd.load(this, Constant.adsModel.getDataModel().getAdmob_full_screen(), new AdRequest(new AdRequest.Builder()), new MainActivityAdHost(this));
        } else if (AdStatusChecker.matchesAddStatus(Constant.adsModel, "facebook")) {
            if (Constant.facebookInterstitial != null) {
                // Only one Facebook ad is held in Constant, so the old one is destroyed before it
                // is replaced.
                Constant.facebookInterstitial.destroy();
            }
            Constant.facebookInterstitial = new InterstitialAd(this, Constant.adsModel.getDataModel().getFb_full_screen());
            // adListener is attached to every Facebook ad this activity loads, so each dismissal
            // opens the full screen.
            Constant.facebookInterstitial.loadAd(Constant.facebookInterstitial.buildLoadAdConfig().withAdListener(adListener).build());
        }
    }

    /**
     * Back asks before leaving, in the full-screen dialog with the cached native ad.
     */
    @Override
    public void onBackPressed() {
        Dialog dialog = new Dialog(this, R.style.AdsDialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_dialog_layout);
        // Not cancelable, so Back and outside taps do not close it; only the two buttons do.
        dialog.setCancelable(false);
        dialog.show();
        // The window is stretched to fill the screen after show().
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The native ad goes into linearAdsBanner through loadNativeAd, which this activity
        // inherits from AdLoaderActivity.
        loadNativeAd(dialog.findViewById(R.id.linearAdsBanner), this);
        ((TextView) dialog.findViewById(R.id.txtTileDialog)).setText("Exit");
        ((TextView) dialog.findViewById(R.id.txtMessageDialog)).setText("Are you sure you want to exit?");
        Button yesButton = dialog.findViewById(R.id.btnPositive);
        Button noButton = dialog.findViewById(R.id.btnNegative);
        yesButton.setText("Yes");
        noButton.setText("No");
        // super.onBackPressed is never called, so leaving depends on FinishDialogListener, which
        // gets both the activity and the dialog; No only dismisses the dialog.
        yesButton.setOnClickListener(new FinishDialogListener(this, dialog));
        noButton.setOnClickListener(new DialogDismissListener(dialog));
    }
}
