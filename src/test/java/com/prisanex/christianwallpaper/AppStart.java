/*
 * Drives one launch end to end under Robolectric with native graphics. SplashActivity is built and
 * the main looper runs until it starts its next screen, then WallpaperMainActivity is built from
 * that same intent. If the main screen asked for permissions, they are granted and the result is
 * passed back. The test then waits for the Home grid to fill and images to settle, draws each
 * screen to a PNG under target/screens, and prints a summary.
 */
package com.prisanex.christianwallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import app.db.PermissionHelper;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import standin.ApiServer;

/**
 * The host's part of a launch, run by `mvn test -Dtest=AppStart` (outside the default test run):
 * MyApplication, then the launcher SplashActivity against the API server stand-in, the permission
 * request allowed as a user would, then the main screen. Writes a PNG of each screen shown.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void launch() throws Exception {
        // Started before the splash is built, so the splash's first request has a server to reach;
        // this instance is stopped at the end.
        ApiServer server = AppTestSupport.server();
        AppTestSupport.registerMediaStore();
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        screenshot(splash, "splash");
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it.
        AppTestSupport.waitUntil(() -> shadowOf(splash).peekNextStartedActivity() != null);
        Intent next = shadowOf(splash).getNextStartedActivity();
        System.out.println("Splash opened " + next.getComponent().getClassName());

        WallpaperMainActivity main = Robolectric.buildActivity(WallpaperMainActivity.class, next).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        if (request != null) {
            AppTestSupport.grantPermissions();
            // A new int array is all zeros, which is PERMISSION_GRANTED, so every requested
            // permission reads as allowed.
            main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[request.requestedPermissions.length]);
        }
        AppTestSupport.waitUntil(() -> AppTestSupport.gridChildren(main) > 0);
        AppTestSupport.settleImages();
        screenshot(main, "main");
        System.out.println("Reached " + main.getClass().getSimpleName() + " with "
                + AppTestSupport.gridChildren(main) + " images in the Home grid, permissions "
                + (PermissionHelper.hasPermissions(main) ? "allowed" : "denied"));
        server.stop();
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        View decor = activity.getWindow().getDecorView();
        // Measured and laid out at the bitmap's own 480 by 800, so draw fills exactly one frame of
        // that size.
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File out = new File("target/screens/" + name + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Wrote " + out.getPath());
    }
}
