// Stand-in for Glide's CenterCrop transformation: the loaded image fills its ImageView, centre-cropped.
package com.bumptech.glide.load.resource.bitmap;

import android.widget.ImageView;

public class CenterCrop {
    public CenterCrop() {
    }

    public void apply(ImageView target) {
        target.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
