package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.prisanex.christianwallpaper.R;

/**
 * Spinner image rotated by angle i. UpdateViewRunnable is posted when the view is attached, and k records whether
 * it is attached.
 */
public final class SpinView extends ImageView implements Indeterminate {
    public int j;
    public boolean k;

    public SpinView(Context context) {
        super(context);
        setImageResource(R.drawable.kprogresshud_spinner);
        // Frame delay for 12 frames per second
        j = 1000 / 12;
        l = new UpdateViewRunnable(this);
    }

    public float i;
    public UpdateViewRunnable l;

    @Override
    public final void setAnimationSpeed(float speed) {
        // The delay shrinks as speed grows: speed 2 gives 83 / 2 = 41 ms.
        j = (int) ((1000 / 12) / speed);
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        k = true;
        post(l);
    }

    @Override
    public final void onDetachedFromWindow() {
        k = false;
        super.onDetachedFromWindow();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The canvas is rotated about the centre before super.onDraw so that the image is drawn
        // rotated.
        canvas.rotate(i, getWidth() / 2, getHeight() / 2);
        super.onDraw(canvas);
    }
}
