// Stand-in for Google Mobile Ads: the ad client provider (nothing to provide without a network).
package com.google.android.gms.ads.internal.client;

public class AdClientProvider {
}
