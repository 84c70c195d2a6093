/*
 * Runs the launch screen: it shows a full-screen splash layout, then either sends an app-info
 * request for this package and hands the response to SplashAdCallback, or, with no network, opens
 * WallpaperMainActivity and finishes at once. While the request is pending, a non-cancelable
 * progress HUD is shown and kept in progressHud. showUpdateDialog builds an alert whose Update
 * button opens this app's Play Store page and whose Cancel button closes the activity.
 */
package com.prisanex.christianwallpaper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import app.ads.AdLoaderActivity;
import app.ads.SplashAdCallback;
import app.api.RetrofitClient;
import com.kaopiz.kprogresshud.KProgressHUD;

/**
 * Entry screen. With a network connection it requests the app info and leaves the next step to
 * SplashAdCallback. Without one it goes straight to the main screen.
 */
public class SplashActivity extends AdLoaderActivity {
    /**
     * Set only in the network branch of onCreate; until then it is null.
     */
    public KProgressHUD progressHud;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.splash_screen);
        if (Constant.isNetworkAvailable(this)) {
            // Non-cancelable progress indicator while the request runs.
            KProgressHUD kProgressHUD = new KProgressHUD(this);
            kProgressHUD.c();
            kProgressHUD.b();
            kProgressHUD.a.setCancelable(false);
            kProgressHUD.a.setOnCancelListener(null);
            kProgressHUD.f = 2;
            kProgressHUD.b = 0.5f;
            kProgressHUD.d();
            this.progressHud = kProgressHUD;
            // enqueue runs the call asynchronously, so onCreate returns while the HUD stays on
            // screen; the result goes to SplashAdCallback, which is given this activity.
            RetrofitClient.getInstance().getApi().getAppInfo(getPackageName()).enqueue(new SplashAdCallback(this));
        } else {
            KProgressHUD kProgressHUD2 = this.progressHud;
            if (kProgressHUD2 != null) {
                Dialog dialog = kProgressHUD2.a;
                if (dialog != null && dialog.isShowing()) {
                    this.progressHud.a();
                }
            }
            // finish removes the splash from the back stack, so Back from the main screen does not
            // return here.
            startActivity(new Intent(this, WallpaperMainActivity.class));
            finish();
        }
    }

    public void showUpdateDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        AlertController.AlertParams params = builder.a;
        params.d = "Update App";
        params.f = "To enjoy new features of app. You need to update app please kindly update your app!";
        params.k = false;
        builder.b("Update", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                SplashActivity splashActivity = SplashActivity.this;
                // The store address is built from getPackageName, so it points at whatever package
                // id the app is installed under.
                splashActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + splashActivity.getPackageName())));
            }
        });
        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                SplashActivity splashActivity = SplashActivity.this;
                // Dismissing first means no dialog window stays open while the activity finishes.
                dialogInterface.dismiss();
                splashActivity.finish();
            }
        };
        // "Cancel" button closes the dialog and the app.
        AlertController.AlertParams cancelParams = builder.a;
        cancelParams.i = "Cancel";
        cancelParams.j = onClickListener;
        builder.c();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
