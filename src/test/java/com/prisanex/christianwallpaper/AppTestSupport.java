package com.prisanex.christianwallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.ads.AdLoaderActivity;
import app.db.PermissionHelper;

import java.net.URI;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import standin.MediaStoreProvider;
import standin.ApiServer;

/** What the tests share: the API server stand-in, waiting on the main looper, and lookups. */
public final class AppTestSupport {
    static ApiServer server;

    /** The API server stand-in on the base-URL setting's port, started once. */
    public static ApiServer server() {
        if (server == null) {
            server = ApiServer.start(URI.create(System.getenv("WALLPAPER_API_URL")).getPort());
        }
        return server;
    }

    public static void stopServer() {
        if (server != null) {
            server.stop();
            server = null;
        }
    }

    /** Clears what the app keeps in static fields between screens. */
    public static void resetApp() {
        Constant.adsModel = null;
        Constant.adLoader = null;
        Constant.adBanner = null;
        Constant.admobInterstitial = null;
        Constant.facebookInterstitial = null;
        Constant.clickCount = 0;
        AdLoaderActivity.adCount = 0;
    }

    public static void registerMediaStore() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
    }

    public static void grantPermissions() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PermissionHelper.permissions);
    }

    /** Runs the main looper until the condition holds, for at most 10 seconds. */
    public static void waitUntil(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Clicks a view and runs what the click posted (dialog buttons post their listener). */
    public static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets background image loads land for a moment. */
    public static void settleImages() {
        long until = System.currentTimeMillis() + 1500;
        waitUntil(() -> System.currentTimeMillis() > until);
    }

    public static RecyclerView findGrid(View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = findGrid(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The item views of a grid, row by row. */
    public static View gridItem(RecyclerView grid, int position) {
        ViewGroup rows = (ViewGroup) grid.getChildAt(0);
        for (int r = 0; r < rows.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) rows.getChildAt(r);
            if (position < row.getChildCount()) return row.getChildAt(position);
            position -= row.getChildCount();
        }
        return null;
    }

    public static int gridCount(RecyclerView grid) {
        int count = 0;
        ViewGroup rows = (ViewGroup) grid.getChildAt(0);
        for (int r = 0; r < rows.getChildCount(); r++) count += ((ViewGroup) rows.getChildAt(r)).getChildCount();
        return count;
    }

    /** Waits until the Home tab's request has ended: its grid or its empty text shows. */
    public static void waitForHome(WallpaperMainActivity main) {
        waitUntil(() -> main.findViewById(R.id.txtNoCategory).getVisibility() == View.VISIBLE || gridChildren(main) > 0);
    }

    public static int gridChildren(WallpaperMainActivity main) {
        RecyclerView grid = findGrid(main.contentLayout);
        return grid == null ? 0 : gridCount(grid);
    }
}
