/*
 * Robolectric tests that drive WallpaperMainActivity against AppTestSupport's shared local server
 * and cover tab switching, the permission dialogs, the isLoaded flag, the privacy-policy and
 * more-apps buttons, and the exit dialog. Every test starts from setUp, which resets app state,
 * builds the activity through its whole lifecycle and waits for the Home tab's request to end, so
 * no late callback lands on the main looper during the next test. Results are read through
 * Robolectric shadows: started intents, the latest dialog and the latest toast. Where the activity
 * answers asynchronously, the tests poll with AppTestSupport.waitUntil.
 */
package com.prisanex.christianwallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.webkit.WebView;
import android.widget.TextView;

import app.ads.WallpaperMainCallback;
import app.db.PermissionHelper;
import app.ui.FavoritesFragment;
import app.ui.HomeFragment;
import app.ui.LatestFragment;
import app.ui.RandomImageFragment;
import app.ui.RecentImageFragment;
import app.ui.SavedImageFragment;

import com.google.gson.JsonElement;

import retrofit2.Response;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The main screen's tabs, permissions, install referrer, privacy policy, more apps and Back. */
@RunWith(RobolectricTestRunner.class)
public class WallpaperMainActivityTest {
    /**
     * Rebuilt for each test in setUp, so no test sees another's activity.
     */
    private WallpaperMainActivity main;

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
        AppTestSupport.server();
        // setup() drives create, start, resume and visible, so the permission request that the
        // permission test reads has already been made by then.
        main = Robolectric.buildActivity(WallpaperMainActivity.class).setup().get();
        // The Home tab's request ends within the test: the app's client posts its callback to the
        // main looper, which the next test reuses
        AppTestSupport.waitForHome(main);
    }

    @Test
    public void tabsShowTheirFragmentsAttachedToTheScreen() {
        // Parallel arrays: the tab at index i must show the fragment class at the same index.
        int[] tabs = {R.id.tabHome, R.id.tabLatest, R.id.tabRandom, R.id.tabRecent, R.id.tabFavorites, R.id.tabSaved};
        Class<?>[] fragments = {HomeFragment.class, LatestFragment.class, RandomImageFragment.class,
                RecentImageFragment.class, FavoritesFragment.class, SavedImageFragment.class};
        assertTrue(main.currentFragment instanceof HomeFragment);
        // Walks backwards from Saved to Home, so each click changes the fragment and the last
        // click (i = 0) returns to Home, which starts a fresh Home request.
        for (int i = tabs.length - 1; i >= 0; i--) {
            main.findViewById(tabs[i]).performClick();
            assertSame(fragments[i], main.currentFragment.getClass());
            assertSame(main, main.currentFragment.getActivity());
            // The fragment's view must sit in the activity's own window: the root of the content's
            // first child is the decor view.
            assertSame(main.contentLayout.getChildAt(0).getRootView(), main.getWindow().getDecorView());
        }
        // the Home tab's new request ends within the test (see setUp)
        AppTestSupport.waitUntil(() -> AppTestSupport.gridChildren(main) > 0);
    }

    @Test
    public void permissionDenialOffersRetryAndSettingsAndGrantSaysSo() {
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The request made during setup asks for exactly PermissionHelper's list, in the same
        // order.
        assertArrayEquals(PermissionHelper.permissions, request.requestedPermissions);
        int[] denied = new int[request.requestedPermissions.length];
        java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        // Answers the setup request with every permission denied, which must open the
        // retry/settings dialog.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, denied);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Allow permission", shadowOf(dialog).getTitle().toString());

        // Retry issues a new request, so the shadow's last request is no longer the setup one.
        AppTestSupport.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        assertFalse(request == shadowOf(main).getLastRequestedPermission());
        // The other button opens the system app-details screen for this package, read from the
        // next started intent.
        AppTestSupport.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        Intent settings = shadowOf(main).getNextStartedActivity();
        assertEquals("android.settings.APPLICATION_DETAILS_SETTINGS", settings.getAction());
        assertEquals("package:" + main.getPackageName(), settings.getDataString());

        AppTestSupport.grantPermissions();
        // A fresh int array is all zeros, and PERMISSION_GRANTED is 0, so this answer grants
        // everything; grantPermissions makes permission checks agree with it.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[denied.length]);
        assertEquals("Permission granted", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installReferrerResultIsLoggedOnce() {
        // Passes once the activity has set isLoaded in the PREFERENCE shared preferences; polling
        // is needed because the result arrives asynchronously.
        AppTestSupport.waitUntil(() -> main.getSharedPreferences("PREFERENCE", 0).getBoolean("isLoaded", false));
    }

    @Test
    public void privacyPolicyShowsThePolicyPage() {
        main.findViewById(R.id.btnPrivacyPolicy).performClick();
        // The click fetches settings first, so the dialog appears only after the reply.
        AppTestSupport.waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Privacy Policy", shadowOf(dialog).getTitle().toString());
        // The dialog's content is a WebView loaded with the fetched privacy link, which points at
        // the test server.
        WebView page = (WebView) shadowOf(dialog).getView();
        assertEquals(Constant.adsModel.getDataModel().getPrivacy_policy_link(), shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(AppTestSupport.server().baseUrl()));
    }

    @Test
    public void moreAppsOpensTheDeveloperLinkOrShowsTheSnackbar() {
        // Earlier starts are cleared so the null check below reflects only this click.
        shadowOf(main).clearNextStartedActivities();
        main.findViewById(R.id.btnMoreApps).performClick();
        // With no app able to open an http link, the activity shows a snackbar and starts nothing.
        AppTestSupport.waitUntil(() -> main.findViewById(R.id.snackbar_text) != null);
        assertNull(shadowOf(main).getNextStartedActivity());

        // Registers a fake browser for VIEW/DEFAULT/http so the second click's intent resolves and
        // the link is started.
        ComponentName browser = new ComponentName("org.example.browser", "org.example.browser.Browser");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("http");
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(browser);
        shadowOf(main.getPackageManager()).addIntentFilterForActivity(browser, filter);
        main.findViewById(R.id.btnMoreApps).performClick();
        AppTestSupport.waitUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent link = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals(AppTestSupport.server().baseUrl() + "developer", link.getDataString());
    }

    @Test
    public void privacyPolicyWithoutSettingsOrBodyShowsNothing() {
        // Removing this package's entry from the shared server makes the settings reply come back
        // with status false.
        JsonElement settings = AppTestSupport.server().apps.remove(main.getPackageName());
        try {
            main.findViewById(R.id.btnPrivacyPolicy).performClick();
            // Polls until the settings reply has been stored in Constant.adsModel.
            AppTestSupport.waitUntil(() -> Constant.adsModel != null);
            assertFalse(Constant.adsModel.isStatus());
            assertNull(ShadowAlertDialog.getLatestAlertDialog());
        } finally {
            // Restores the entry even if an assertion fails, since later tests reuse the same
            // server.
            AppTestSupport.server().apps.add(main.getPackageName(), settings);
        }
        // an HTTP error status leaves the body null
        shadowOf(main).clearNextStartedActivities();
        // Calls the callback directly with a null body, with no server round trip; it must start
        // no activity.
        new WallpaperMainCallback(main, 2).onResponse(null, Response.success(null));
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void backAsksBeforeExiting() {
        // Back does not finish at once; it opens the custom Exit dialog.
        main.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Exit", ((TextView) dialog.findViewById(R.id.txtTileDialog)).getText().toString());
        // The negative button dismisses the dialog and leaves the activity running.
        dialog.findViewById(R.id.btnNegative).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        // A second Back and the positive button finish the activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(main.isFinishing());
    }
}
