/*
 * Shared app state and helpers. Static fields hold the loaded ad settings, the current ad objects,
 * a click counter with its frequency, and defaults for the API query. The static block loads
 * native-lib so the native baseAppUrl can be called. The date helpers format the current time,
 * showPrivacyPolicy opens a dialog holding a WebView on the privacy link from adsModel, and
 * isNetworkAvailable checks the Wi-Fi and mobile connections.
 */
package com.prisanex.christianwallpaper;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import com.facebook.ads.Ad;
import com.facebook.ads.InterstitialAd;
import com.prisanex.christianwallpaper.models.AdsModel;

import java.text.SimpleDateFormat;
import java.util.Date;

public class Constant {
    static {
        // Runs when the class is first initialised, so the library is loaded before any static
        // member is used.
        System.loadLibrary("native-lib");
    }

    public static Ad adBanner;
    /**
     * Null until assigned; showPrivacyPolicy and the ad code in the activity read their settings
     * from it.
     */
    public static AdsModel adsModel;
    public static com.google.android.gms.ads.nativead.NativeAd adLoader;
    public static com.google.android.gms.ads.interstitial.InterstitialAd admobInterstitial;
    public static InterstitialAd facebookInterstitial;
    public static int clickCount = 0;
    public static int adFrequency = 10;
    public static String limit = "25";
    /**
     * Sent as the orientation parameter of the tag search in SearchTagImageActivity.
     */
    public static String orientation = "portrait";

    /** Base app URL, provided by the native library */
    public static native String baseAppUrl();

    // Today's date as yyyy-MM-dd
    public static String getCurrentDate() {

        String currentDate = "";
        try {
            // The pattern is formatted with the device's default locale and time zone.
            currentDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Returns the empty string only when formatting throws.
        return currentDate;
    }

    // The current date and time as yyyy-MM-dd HH:mm:ss
    public static String getCurrentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    /** Privacy Policy **/
    public static void showPrivacyPolicy(Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.a.d = "Privacy Policy";

        WebView webView = new WebView(context);
        // adsModel must already be set, or this line throws NullPointerException.
        webView.loadUrl(adsModel.getDataModel().getPrivacy_policy_link());
        webView.setWebViewClient(new WebViewClient() {
            @Override
            @TargetApi(24)
            public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                view.loadUrl(request.getUrl().toString());
                // Each link is loaded in the same WebView, and returning false lets the WebView
                // carry on with the load instead of passing it to another app.
                return false;
            }

            @Override
            public final boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return false;
            }
        });
        builder.a.o = webView;
        builder.b("Agree", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.c();
    }

    /** Network Available Method */
    public static boolean isNetworkAvailable(Context context) {

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifiNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mMobileNetworkInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        // Either connection type counts, and isConnectedOrConnecting also counts a link that is
        // still coming up; a null NetworkInfo for a type counts as not connected.
        boolean networkAvailable = (wifiNetworkInfo != null && wifiNetworkInfo.isConnectedOrConnecting()) || (mMobileNetworkInfo != null && mMobileNetworkInfo.isConnectedOrConnecting());
        Log.d("Network Available ", networkAvailable ? "YES" : "NO");
        return networkAvailable;
    }
}
