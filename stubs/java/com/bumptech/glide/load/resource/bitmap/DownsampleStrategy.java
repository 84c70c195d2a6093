// Stand-in for Glide's DownsampleStrategy (CENTER_OUTSIDE, the one centre-crop uses); images are
// decoded at full size, so it does nothing here.
package com.bumptech.glide.load.resource.bitmap;

public class DownsampleStrategy {
    public static final DownsampleStrategy CENTER_OUTSIDE = new DownsampleStrategy();
}
