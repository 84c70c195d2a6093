// Stand-in for Glide's request options: the transformation a load applies to its ImageView.
package com.bumptech.glide.request;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> {
    protected CenterCrop transformation;

    /** Sets the transformation; the downsample strategy is unused (images are decoded at full size). */
    public T transform(DownsampleStrategy downsampleStrategy, CenterCrop transformation) {
        this.transformation = transformation;
        return self();
    }

    /** No transition between placeholder and image; there is none here anyway. */
    public T dontAnimate() {
        return self();
    }

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }
}
