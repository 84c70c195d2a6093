package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.Canvas;
import android.widget.ImageView;

import com.prisanex.christianwallpaper.R;

/**
 * Spinner image rotated by angle i. g_2 is posted when the view is attached, and k records whether
 * it is attached.
 */
public final class h_2 extends ImageView implements d_2 {
    public int j;
    public boolean k;

    public h_2(Context context) {
        super(context);
        setImageResource(R.drawable.kprogresshud_spinner);
        // Frame delay for 12 frames per second
        j = 1000 / 12;
        l = new g_2(this);
    }

    public float i;
    public g_2 l;

    @Override
    public final void a(float speed) {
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
