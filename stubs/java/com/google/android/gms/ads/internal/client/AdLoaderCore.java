// Stand-in for Google Mobile Ads: the native ad loader core; it delivers one ad for its builder, or nothing when made without one.
package com.google.android.gms.ads.internal.client;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.ads.NativeAdImpl;

public class AdLoaderCore {
    public final AdLoaderBuilderClient builder;

    public AdLoaderCore() {
        this(null);
    }

    public AdLoaderCore(AdLoaderBuilderClient builder) {
        this.builder = builder;
    }

    public void load() {
        if (builder == null || builder.loadedListener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> builder.loadedListener.listener.onNativeAdLoaded(new NativeAdImpl(builder.adUnitId)));
    }
}
