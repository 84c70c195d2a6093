/*
 * Refreshes the shared ad config and then opens a link from it, chosen by actionType. Action 1
 * (the one-argument constructor) opens the privacy policy through Constant.showPrivacyPolicy;
 * action 2 opens the developer account link in an app that can view it. Both run only when the
 * network is available. A failed request does nothing, and for any other action type only the body
 * is stored.
 */
package app.ads;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.prisanex.christianwallpaper.Constant;
import com.prisanex.christianwallpaper.R;
import com.prisanex.christianwallpaper.WallpaperMainActivity;
import com.prisanex.christianwallpaper.models.AdsModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class WallpaperMainCallback implements Callback<AdsModel> {
    public final WallpaperMainActivity activity;
    public final int actionType;

    public WallpaperMainCallback(WallpaperMainActivity activity) {
        this.activity = activity;
        this.actionType = 1;
    }

    public WallpaperMainCallback(WallpaperMainActivity activity, int actionType) {
        this.activity = activity;
        this.actionType = actionType;
    }

    @Override
    public final void onFailure(Call<AdsModel> call, Throwable t) {
    }

    @Override
    public final void onResponse(Call<AdsModel> call, Response<AdsModel> response) {
        // Stored before the checks below, so a null body also clears the config for the rest of
        // the app.
        Constant.adsModel = response.body();
        // An error status leaves no body, and an unknown app no data: there is no link to open.
        if (Constant.adsModel == null || Constant.adsModel.getDataModel() == null) {
            return;
        }
        if (actionType == 1) {
            if (Constant.isNetworkAvailable(activity)) {
                String privacy_policy_link = Constant.adsModel.getDataModel().getPrivacy_policy_link();
                // With an empty or missing link, showPrivacyPolicy is not called.
                if (privacy_policy_link != null && !privacy_policy_link.equals("")) {
                    Constant.showPrivacyPolicy(activity);
                    return;
                }
                return;
            }
            return;
        }
        if (actionType == 2 && Constant.isNetworkAvailable(activity)) {
            String developer_acc_link = Constant.adsModel.getDataModel().getDeveloper_acc_link();
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(developer_acc_link));
            // Checks that some app handles the ACTION_VIEW link, because startActivity would
            // otherwise throw ActivityNotFoundException.
            if (activity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
                activity.startActivity(intent);
            } else {
                // With no handler, a snackbar with empty text on a white (-1) background is shown,
                // and its text color is set to colorPrimary.
                Snackbar snackbar = Snackbar.make(activity.mainLayout, "", Snackbar.LENGTH_LONG);
                View snackbarView = snackbar.getView();
                snackbarView.setBackgroundColor(-1);
                ((TextView) snackbarView.findViewById(R.id.snackbar_text)).setTextColor(ContextCompat.getColor(activity, R.color.colorPrimary));
                snackbar.show();
            }
        }
    }
}
