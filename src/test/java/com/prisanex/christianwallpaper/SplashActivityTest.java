/*
 * Tests what the splash decides after asking the local ApiServer for this package's settings: open
 * WallpaperMainActivity, or show an update dialog for a newer app_version. Each test resets the
 * app's static ad state and edits the package's settings object from the shared server in place.
 * After each test, app_version is set back to 0 and the object is re-added.
 */
package com.prisanex.christianwallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.kaopiz.kprogresshud.SpinView;
import com.onesignal.OneSignal;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The start and the progress HUD: the splash and what SplashAdCallback decides. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * The very object held by the server, so properties added here change what the server answers
     * for this package.
     */
    private JsonObject settings;

    @Before
    public void setUp() {
        AppTestSupport.resetApp();
        settings = AppTestSupport.server().apps.getAsJsonObject(RuntimeEnvironment.getApplication().getPackageName());
    }

    @After
    public void restore() {
        // Re-adding restores the entry when a test has removed it; add replaces an existing entry
        // of the same name.
        settings.addProperty("app_version", 0);
        AppTestSupport.server().apps.add(RuntimeEnvironment.getApplication().getPackageName(), settings);
    }

    private SplashActivity launch() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Ends on either outcome the tests expect: the splash finishing or an alert dialog
        // showing.
        AppTestSupport.waitUntil(() -> splash.isFinishing() || ShadowAlertDialog.getLatestAlertDialog() != null);
        return splash;
    }

    private static String startedScreen(SplashActivity splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        // Null when the splash started nothing, as while the update dialog waits for an answer.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void startShowsHudAsksForAppInfoAndOpensMainScreen() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // By the time the splash is built, MyApplication has made its download folder and set the
        // OneSignal app id.
        assertTrue(MyApplication.downloadDir.isDirectory());
        assertEquals("Faith Wallpapers", MyApplication.downloadDir.getName());
        assertEquals("YOUR_ONESIGNAL_APP_ID", OneSignal.appId);
        Dialog hud = ShadowDialog.getLatestDialog();
        assertFalse(shadowOf(hud).isCancelable());
        assertEquals("Please wait", ((TextView) hud.findViewById(R.id.label)).getText().toString());
        SpinView spinner = (SpinView) ((ViewGroup) hud.findViewById(R.id.container)).getChildAt(0);
        assertEquals("speed 2 halves the frame delay", 41, spinner.mFrameTime);

        AppTestSupport.waitUntil(splash::isFinishing);
        // Once the splash finishes, the HUD is dismissed, the spinner has turned, and the server's
        // ad settings sit in Constant.adsModel.
        assertTrue(shadowOf(hud).hasBeenDismissed());
        assertTrue("the spinner turned", spinner.mRotateDegrees > 0);
        assertTrue(Constant.adsModel.isStatus());
        assertEquals("admob", Constant.adsModel.getDataModel().getAdd_status());
        assertEquals(WallpaperMainActivity.class.getName(), startedScreen(splash));
    }

    @Test
    public void newerAppVersionShowsUpdateDialog() {
        // 2 is newer than the app's own version; the next test uses 1 as the same version.
        settings.addProperty("app_version", 2);
        SplashActivity splash = launch();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Update App", shadowOf(dialog).getTitle().toString());
        assertFalse(splash.isFinishing());
        assertNull(startedScreen(splash));

        // tap idles the looper because dialog buttons post their listener; the positive button
        // opens the store page and leaves the splash open.
        AppTestSupport.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent store = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=" + splash.getPackageName(), store.getDataString());
        AppTestSupport.tap(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void sameVersionStatusFalseAndFailureOpenMainScreen() {
        settings.addProperty("app_version", 1);
        assertEquals(WallpaperMainActivity.class.getName(), startedScreen(launch()));

        // Without this package's entry, the splash still opens the main screen and stores an ads
        // model whose status is false.
        AppTestSupport.server().apps.remove(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(WallpaperMainActivity.class.getName(), startedScreen(launch()));
        assertFalse(Constant.adsModel.isStatus());

        // With the server stopped the request fails, yet no alert shows and the main screen opens;
        // the static is nulled so later server() calls start a new one.
        AppTestSupport.stopServer();
        assertEquals(WallpaperMainActivity.class.getName(), startedScreen(launch()));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void offlineOpensMainScreenAtOnce() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Clearing both mobile and Wi-Fi network info makes the device look offline, so setup
        // alone starts the main screen and no HUD is created.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertTrue(splash.isFinishing());
        assertNull(splash.progressHud);
        assertEquals(WallpaperMainActivity.class.getName(), startedScreen(splash));
    }
}
