/*
 * Drives the wallpaper grids of the main and search screens under Robolectric against the test
 * server's settings for this package. The tests check when a tap shows an interstitial before
 * opening the full view, and how native and banner ads load for each network. Each test fetches
 * AdsModel through the app's own Retrofit client into Constant.adsModel and then builds a screen.
 * Shared Constant fields such as the click count and the loaded ads are read and set directly.
 * setUp snapshots the server settings and restore writes them back, so tests may edit them freely.
 */
package app.ads;

import static com.prisanex.christianwallpaper.AppTestSupport.findGrid;
import static com.prisanex.christianwallpaper.AppTestSupport.gridItem;
import static com.prisanex.christianwallpaper.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.api.RetrofitClient;

import com.google.android.gms.internal.ads.NativeAdImpl;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.prisanex.christianwallpaper.AppTestSupport;
import com.prisanex.christianwallpaper.Constant;
import com.prisanex.christianwallpaper.R;
import com.prisanex.christianwallpaper.SearchTagImageActivity;
import com.prisanex.christianwallpaper.WallpaperFullActivity;
import com.prisanex.christianwallpaper.WallpaperMainActivity;
import com.prisanex.christianwallpaper.models.AdsModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Opening a wallpaper from the grid, the ads, and the click and native-ad rules they rest on. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    /**
     * Key of this app's settings in the server's apps object, and the package sent in the app-info
     * request.
     */
    static final String PKG = "com.prisanex.christianwallpaper";
    /**
     * A deep copy, because settings() returns the live object that fetch() edits and the server
     * answers from.
     */
    JsonObject saved;

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
        saved = settings().deepCopy(); // starts the server; @After puts these settings back
    }

    @After
    public void restore() {
        // JsonObject.add replaces the existing member. A test that removed add_status or changed a
        // unit therefore still leaves the original settings for the next test.
        AppTestSupport.server().apps.add(PKG, saved);
    }

    @Test
    public void tapOpensWallpaperAfterInterstitialWhenAdsAreOn() throws Exception {
        Constant.adsModel = fetch("admob");
        WallpaperMainActivity main = mainScreen();
        // the screen loads an interstitial at start; the first tap shows it, its dismissal opens the wallpaper
        waitUntil(() -> Constant.admobInterstitial != null);
        tap(main, 2);
        // Nothing has started yet, because the tap showed the interstitial instead of opening.
        assertNull(shadowOf(main).getNextStartedActivity());
        waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertOpened(main, 2);
        // a tap between offers opens directly
        tap(main, 4);
        assertOpened(main, 4);
        // ads off, or offline: opens directly even on an offered tap with an ad loaded
        waitUntil(() -> Constant.admobInterstitial != null);
        // Kept so the model can be put back after the ads-off check.
        AdsModel ads = Constant.adsModel;
        Constant.adsModel = null;
        // Zero is an offered click count (0 shows the ad in the next test), so only the null model
        // keeps the ad back here.
        Constant.clickCount = 0;
        tap(main, 1);
        assertOpened(main, 1);
        Constant.adsModel = ads;
        Constant.clickCount = 0;
        // Clearing both the mobile and the Wi-Fi network info makes the app see no connection.
        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        tap(main, 3);
        assertOpened(main, 3);
    }

    @Test
    public void interstitialOnClickZeroAndEveryAdFrequencyThClickOnBothHosts() throws Exception {
        Constant.adsModel = fetch("admob");
        for (Activity host : new Activity[] {mainScreen(), searchScreen()}) {
            // each host loads its own ad: a loaded ad reports back to the host that loaded it
            Constant.admobInterstitial = null;
            // Counts 0 and 20 show the ad first; counts 1 and 19 open at once.
            assertTrue(tapShowsAd(host, 0));
            assertFalse(tapShowsAd(host, 1));
            assertFalse(tapShowsAd(host, 19));
            assertTrue(tapShowsAd(host, 20));
        }
    }

    @Test
    public void screensShowBannerInterstitialAndNativeAdOfEachNetwork() throws Exception {
        for (String network : new String[] {"admob", "facebook"}) {
            // Reset between networks so each pass starts from a fresh app state.
            AppTestSupport.resetApp();
            Constant.adsModel = fetch(network);
            SearchTagImageActivity search = searchScreen();
            // The banner's first text reads "Ad" once the banner ad has loaded.
            waitUntil(() -> "Ad".equals(texts(search.findViewById(R.id.linearAdsBanner))));

            search.loadInterstitialAd();
            // Either network's interstitial counts as ready: the AdMob one once set, the Facebook
            // one only once isAdLoaded() is true.
            waitUntil(() -> Constant.admobInterstitial != null
                    || Constant.facebookInterstitial != null && Constant.facebookInterstitial.isAdLoaded());
            tap(search, 2);
            assertNull(shadowOf(search).getNextStartedActivity());
            waitUntil(() -> shadowOf(search).peekNextStartedActivity() != null);
            assertOpened(search, 2);

            // the native ad was requested when the screen opened
            waitUntil(() -> Constant.adLoader != null || Constant.adBanner != null);
            // The native text names the unit: AdMob shows "Native ad" plus the unit, Facebook
            // shows "Ad by" plus the unit.
            assertEquals(network.equals("admob") ? "Native ad ca-app-pub-0000000000000000/0000000001"
                    : "Ad by 000000000000000_000000000000001", dialogAd(search));
        }
    }

    @Test
    public void nativeUnitWithoutSlashGoesToTheOtherNetwork() throws Exception {
        // A unit with no slash goes to the Facebook-side banner (adBanner) even with add_status
        // "admob", so no AdMob loader is made.
        settings().addProperty("admob_native", "111_222");
        Constant.adsModel = fetch("admob");
        AdLoaderActivity host = Robolectric.buildActivity(AdLoaderActivity.class).setup().get();
        waitUntil(() -> Constant.adBanner != null);
        assertNull(Constant.adLoader);
        assertEquals("Ad by 111_222", dialogAd(host));

        AppTestSupport.resetApp();
        // In the other direction, a unit with a slash goes to the AdMob loader even with
        // add_status "facebook".
        settings().addProperty("fb_native", "ca-app-pub-1/333");
        Constant.adsModel = fetch("facebook");
        // Same host, new request, so the settings just fetched are read again.
        host.requestNativeAd();
        waitUntil(() -> Constant.adLoader != null);
        assertNull(Constant.adBanner);
        assertEquals("Native ad ca-app-pub-1/333", dialogAd(host));
    }

    @Test
    public void everySecondDisplayRequestsANewNativeAdAndNullDataShowsNothing() throws Exception {
        Constant.adsModel = fetch("admob");
        AdLoaderActivity host = Robolectric.buildActivity(AdLoaderActivity.class).setup().get();
        waitUntil(() -> Constant.adLoader != null);
        // Kept to check that it is reused after the first display and destroyed after the second.
        NativeAdImpl first = (NativeAdImpl) Constant.adLoader;
        dialogAd(host);
        // adCount alternates: 1 after the first display, 0 after the second, and the second
        // display requests a new ad.
        assertEquals(1, AdLoaderActivity.adCount);
        // Runs pending main-thread tasks so any posted replacement would already have happened
        // before the identity check.
        shadowOf(Looper.getMainLooper()).idle();
        assertSame(first, Constant.adLoader);
        dialogAd(host);
        assertEquals(0, AdLoaderActivity.adCount);
        waitUntil(() -> Constant.adLoader != first);
        assertTrue(first.destroyed);

        // Settings with no data object: loadNativeAd adds no view and leaves adCount at 0.
        Constant.adsModel = new Gson().fromJson("{\"status\":true}", AdsModel.class);
        LinearLayout banner = new LinearLayout(host);
        host.loadNativeAd(banner, host);
        assertEquals(0, banner.getChildCount());
        assertEquals(0, AdLoaderActivity.adCount);
    }

    @Test
    public void settingsWithoutAddStatusShowNoAdAndTheScreensStillWork() throws Exception {
        // Removed before fetching. fetch() is bypassed because it would write add_status again.
        settings().remove("add_status");
        Constant.adsModel = RetrofitClient.getInstance().getApi().getAppInfo(PKG).execute().body();
        WallpaperMainActivity main = mainScreen();
        tap(main, 1);
        assertOpened(main, 1);
        // No native ad in the dialog, so texts() finds no text and returns "".
        assertEquals("", dialogAd(main));
    }

    static JsonObject settings() {
        return AppTestSupport.server().apps.getAsJsonObject(PKG);
    }

    /** The app's settings with the given add_status, fetched through the app's own client. */
    static AdsModel fetch(String addStatus) throws Exception {
        // Writes to the live settings so the fetch right after returns them. execute() blocks the
        // test thread until the answer arrives.
        settings().addProperty("add_status", addStatus);
        return RetrofitClient.getInstance().getApi().getAppInfo(PKG).execute().body();
    }

    static WallpaperMainActivity mainScreen() {
        // Permissions are granted before the screen is built, then the wait lasts until the grid
        // has children.
        AppTestSupport.grantPermissions();
        WallpaperMainActivity main = Robolectric.buildActivity(WallpaperMainActivity.class).setup().get();
        waitUntil(() -> AppTestSupport.gridChildren(main) > 0);
        return main;
    }

    static SearchTagImageActivity searchScreen() {
        Intent intent = new Intent().putExtra("search_tag", "faith");
        SearchTagImageActivity search = Robolectric.buildActivity(SearchTagImageActivity.class, intent).setup().get();
        // Waits for both RecyclerView children and adapter items, so tap() finds a laid-out row.
        waitUntil(() -> search.recyclerView.getChildCount() > 0 && AppTestSupport.gridCount(search.recyclerView) > 0);
        return search;
    }

    static void tap(Activity host, int position) {
        gridItem(findGrid(host.findViewById(android.R.id.content)), position).performClick();
    }

    static void assertOpened(Activity host, int position) {
        // getNextStartedActivity removes the intent it returns, so each call checks the next
        // opening in order.
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(WallpaperFullActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(position, intent.getIntExtra("selectedPosition", -1));
        // The extra must equal the list the host shows now: the main screen's current images or
        // the search results.
        Object list = host instanceof WallpaperMainActivity ? ((WallpaperMainActivity) host).currentImages()
                : ((SearchTagImageActivity) host).imageModels;
        assertEquals(list, intent.getSerializableExtra("imageModelList"));
    }

    /** Taps at the given click count with an interstitial loaded; true when the ad came first. */
    static boolean tapShowsAd(Activity host, int clickCount) {
        // Loads and waits for an ad only when none is held, so every counted tap runs with an ad
        // loaded.
        if (Constant.admobInterstitial == null) {
            if (host instanceof WallpaperMainActivity) ((WallpaperMainActivity) host).loadInterstitialAd();
            else ((SearchTagImageActivity) host).loadInterstitialAd();
            waitUntil(() -> Constant.admobInterstitial != null);
        }
        Constant.clickCount = clickCount;
        tap(host, 1);
        // An activity started at once means no ad came first. Otherwise the wait below lasts until
        // the ad is dismissed.
        boolean direct = shadowOf(host).peekNextStartedActivity() != null;
        waitUntil(() -> shadowOf(host).peekNextStartedActivity() != null);
        assertOpened(host, 1);
        return !direct;
    }

    /** Shows the app's message dialog and reads its native ad's texts. */
    static String dialogAd(AdLoaderActivity host) {
        host.showDialog("Title", "Message");
        // The dialog must hold a linearAdsBanner container; a missing one fails the assertNotNull.
        View banner = ShadowDialog.getLatestDialog().findViewById(R.id.linearAdsBanner);
        assertNotNull(banner);
        return texts(banner);
    }

    /** The first non-empty text under view (depth first), or "" when there is none. */
    static String texts(View view) {
        // Empty TextViews are skipped. For example, a banner holding an empty title and then "Ad"
        // yields "Ad".
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String text = texts(((ViewGroup) view).getChildAt(i));
                if (!text.isEmpty()) return text;
            }
        }
        return "";
    }
}
