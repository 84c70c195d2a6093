/*
 * Draws a bar indicator as a white rounded outline with a filled white rounded bar inside it. The
 * outline bounds k are set in onSizeChanged with a 2dp inset. The fill bounds l are set only in
 * the constructor, using a progress of zero. setMax sets m to 0, and m is read only by the
 * constructor's width formula.
 */
package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public final class BarView extends View implements Determinate {
    public Paint i;
    public Paint j;

    public int m = 100;
    public RectF k;
    public RectF l;

    public float n;

    public BarView(Context context) {
        super(context);

        i = new Paint(Paint.ANTI_ALIAS_FLAG);
        i.setStyle(Paint.Style.STROKE);
        i.setStrokeWidth(Helper.dpToPixel(2.0f, getContext()));
        i.setColor(Color.WHITE);

        j = new Paint(Paint.ANTI_ALIAS_FLAG);
        j.setStyle(Paint.Style.FILL);
        j.setColor(Color.WHITE);

        // n is the 5dp gap between the fill bar and the outline's left, top and bottom edges.
        n = Helper.dpToPixel(5f, getContext());
        // The filled bar starts with no progress
        l = new RectF(n, n, (getWidth() - n) * 0 / m, getHeight() - n);

        k = new RectF();
    }

    @Override
    public final void setMax() {
        m = 0;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Using half the height as both corner radii turns the short ends into full semicircles,
        // which gives a pill shape.
        canvas.drawRoundRect(k, k.height() / 2, k.height() / 2, i);
        canvas.drawRoundRect(l, l.height() / 2, l.height() / 2, j);
    }

    /** default width and height **/
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = Helper.dpToPixel(100, getContext());
        int height = Helper.dpToPixel(20, getContext());
        // The specs are ignored, so the bar is always measured as 100dp wide by 20dp high.
        setMeasuredDimension(width, height);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int inset = Helper.dpToPixel(2f, getContext());
        // Only the outline rectangle follows the new size; l keeps the bounds it was given in the
        // constructor.
        k.set(inset, inset, w - inset, h - inset);
    }
}
