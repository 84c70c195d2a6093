// Stand-in for Google Mobile Ads: the native ad loader.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.internal.client.AdLoaderClient;

public class AdLoader {
    public final AdLoaderClient loader;

    public AdLoader(Context context, AdLoaderClient loader) {
        this.loader = loader;
    }

    public void loadAd(AdRequest request) {
        loader.loader.load();
    }
}
