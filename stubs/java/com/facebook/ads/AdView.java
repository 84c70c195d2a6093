// Stand-in for Audience Network: a full-width banner view of its size that shows "Ad", black on
// light grey, once loaded.
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class AdView extends TextView implements Ad {
    public final String placementId;
    public boolean destroyed;

    public AdView(Context context, String placementId, AdSize size) {
        super(context);
        this.placementId = placementId;
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Math.round(size.heightDp * density)));
    }

    /**
     * Never fails and tells no listener; it only shows "Ad" on a later main-loop turn.
     */
    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                setText("Ad");
            }
        });
    }

    @Override
    public void destroy() {
        destroyed = true;
        setText("");
    }
}
