// Stand-in for Google Mobile Ads' internals: a native ad whose texts are made from its ad unit id.
package com.google.android.gms.internal.ads;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Texts come from the ad unit id, not from an ad server, and price, rating and store are always
 * null.
 */
public class NativeAdImpl extends NativeAd {
    public final String adUnitId;
    public boolean destroyed;

    public NativeAdImpl(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void destroy() {
        destroyed = true;
    }

    @Override
    public String getAdvertiser() {
        return "Ad by " + adUnitId;
    }

    @Override
    public String getBody() {
        return "Native ad body for " + adUnitId;
    }

    @Override
    public String getCallToAction() {
        return "Open";
    }

    @Override
    public String getHeadline() {
        return "Native ad " + adUnitId;
    }

    @Override
    public NativeAd.Image getIcon() {
        return new NativeAdImage(new ColorDrawable(Color.GRAY));
    }

    @Override
    public String getPrice() {
        return null;
    }

    @Override
    public Double getStarRating() {
        return null;
    }

    @Override
    public String getStore() {
        return null;
    }
}
