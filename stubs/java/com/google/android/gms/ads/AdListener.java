// Stand-in for Google Mobile Ads: the ad event listener.
package com.google.android.gms.ads;

public abstract class AdListener {
    public abstract void onAdFailedToLoad(LoadAdError error);

    public abstract void onAdClicked();
}
