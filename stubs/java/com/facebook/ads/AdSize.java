// Stand-in for Audience Network: a banner height in dp (full width).
package com.facebook.ads;

public class AdSize {
    public static final AdSize BANNER_HEIGHT_50 = new AdSize(50);

    public final int heightDp;

    public AdSize(int heightDp) {
        this.heightDp = heightDp;
    }
}
