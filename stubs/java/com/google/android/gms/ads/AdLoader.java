// Stand-in for Google Mobile Ads: the native ad loader.
package com.google.android.gms.ads;

import android.content.Context;

import g4.z2_2;

public class AdLoader {
    public final z2_2 loader;

    public AdLoader(Context context, z2_2 loader) {
        this.loader = loader;
    }

    public void loadAd(AdRequest request) {
        loader.loader.load();
    }
}
