/*
 * Handles the ad config request started by SplashActivity. Either way it first closes the progress
 * dialog if it is showing, then opens WallpaperMainActivity and finishes the splash. On failure
 * the error is printed to standard output, and Constant.adsModel keeps its earlier value. On a
 * response, an active config whose app version is newer than the installed versionCode shows the
 * update dialog instead, and the splash stays open.
 */
package app.ads;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.prisanex.christianwallpaper.Constant;
import com.prisanex.christianwallpaper.SplashActivity;
import com.prisanex.christianwallpaper.WallpaperMainActivity;
import com.prisanex.christianwallpaper.models.AdsModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class SplashAdCallback implements Callback<AdsModel> {
    public final SplashActivity activity;

    public SplashAdCallback(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Call<AdsModel> call, Throwable t) {
        SplashActivity splashActivity = this.activity;
        if (splashActivity.progressHud != null) {
            Dialog dialog = splashActivity.progressHud.a;
            if (dialog != null && dialog.isShowing()) {
                splashActivity.progressHud.a();
            }
        }
        StringBuilder sb = new StringBuilder();
        sb.append("err_msg");
        sb.append(t.getMessage());
        System.out.print(sb.toString());
        Intent intent = new Intent(activity, WallpaperMainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public final void onResponse(Call<AdsModel> call, Response<AdsModel> response) {
        SplashActivity splashActivity = this.activity;
        if (splashActivity.progressHud != null) {
            Dialog dialog = splashActivity.progressHud.a;
            if (dialog != null && dialog.isShowing()) {
                splashActivity.progressHud.a();
            }
        }
        // The body is stored even when null, and code that reads the shared config then finds no
        // config.
        Constant.adsModel = response.body();
        try {
            int i = splashActivity.getPackageManager().getPackageInfo(splashActivity.getPackageName(), 0).versionCode;
            AdsModel adsModel = Constant.adsModel;
            if (adsModel != null && adsModel.isStatus()) {
                // Example: with versionCode 5, app_version 6 shows the update dialog. An
                // app_version of 0 means there is no requirement, and 5 or lower goes on to the
                // main screen.
                if (Constant.adsModel.getDataModel().getApp_version() != 0 && Constant.adsModel.getDataModel().getApp_version() > i) {
                    splashActivity.showUpdateDialog();
                    return;
                } else {
                    Intent intent = new Intent(splashActivity, WallpaperMainActivity.class);
                    splashActivity.startActivity(intent);
                }
            } else {
                Intent intent2 = new Intent(splashActivity, WallpaperMainActivity.class);
                splashActivity.startActivity(intent2);
            }
            splashActivity.finish();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            Intent intent3 = new Intent(splashActivity, WallpaperMainActivity.class);
            splashActivity.startActivity(intent3);
            splashActivity.finish();
        }
    }
}
