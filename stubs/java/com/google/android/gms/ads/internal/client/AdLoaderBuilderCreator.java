// Stand-in for Google Mobile Ads: the native ad loader builder for one ad unit.
package com.google.android.gms.ads.internal.client;

import android.content.Context;

import com.google.android.gms.internal.ads.MediationAdapterCreator;

public class AdLoaderBuilderCreator {
    public final String adUnitId;

    public AdLoaderBuilderCreator(AdClientProvider provider, Context context, String adUnitId, MediationAdapterCreator adapterCreator) {
        this.adUnitId = adUnitId;
    }

    public AdLoaderBuilderClient create(Context context, boolean unused) {
        return new AdLoaderBuilderClient(adUnitId);
    }
}
