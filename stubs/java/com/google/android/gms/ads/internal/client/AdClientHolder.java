// Stand-in for Google Mobile Ads: holds the shared client provider (AdClientHolder.shared.provider).
package com.google.android.gms.ads.internal.client;

public class AdClientHolder {
    public static final AdClientHolder shared = new AdClientHolder();
    public final AdClientProvider provider = new AdClientProvider();
}
