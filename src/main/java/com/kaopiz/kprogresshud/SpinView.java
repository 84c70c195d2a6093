package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.prisanex.christianwallpaper.R;

/**
 * Spinner image rotated by mRotateDegrees. mUpdateViewRunnable is posted when the view is attached,
 * and mNeedToUpdateView records whether it is attached.
 */
public final class SpinView extends ImageView implements Indeterminate {
    public int mFrameTime;
    public boolean mNeedToUpdateView;

    public SpinView(Context context) {
        super(context);
        setImageResource(R.drawable.kprogresshud_spinner);
        // Frame delay for 12 frames per second
        mFrameTime = 1000 / 12;
        mUpdateViewRunnable = new UpdateViewRunnable(this);
    }

    public float mRotateDegrees;
    public UpdateViewRunnable mUpdateViewRunnable;

    @Override
    public final void setAnimationSpeed(float speed) {
        // The delay shrinks as speed grows: speed 2 gives 83 / 2 = 41 ms.
        mFrameTime = (int) ((1000 / 12) / speed);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        mNeedToUpdateView = true;
        post(mUpdateViewRunnable);
    }

    @Override
    public final void onDetachedFromWindow() {
        mNeedToUpdateView = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The canvas is rotated about the centre before super.onDraw so that the image is drawn
        // rotated.
        canvas.rotate(mRotateDegrees, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
    }
}
