// Stand-in for Google Mobile Ads: a banner view of its ad size that shows "Ad", black on light grey,
// once loaded.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView {
    public String adUnitId;
    public boolean destroyed;

    public AdView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    public void setAdSize(AdSize size) {
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(Math.round(size.widthDp * density), Math.round(size.heightDp * density)));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                setText("Ad");
            }
        });
    }

    public void destroy() {
        destroyed = true;
        setText("");
    }

    /**
     * Empty here; in Google Mobile Ads this pauses the banner's refreshing and other processing.
     */
    public void pause() {
    }

    public void resume() {
    }
}
