// Stand-in for Google Mobile Ads: the built native ad loader handed to AdLoader.
package com.google.android.gms.ads.internal.client;

public class AdLoaderClient {
    public final AdLoaderCore loader;

    public AdLoaderClient(AdLoaderCore loader) {
        this.loader = loader;
    }
}
