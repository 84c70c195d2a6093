/*
 * Draws a 40dp pie indicator: a white wedge swept clockwise from the top, inside a white circle
 * outline inset 4dp from the view edge. onSizeChanged gives the wedge bounds the same 4dp inset.
 * onDraw sweeps the wedge by a progress of 0 scaled by l, so only the outline shows.
 */
package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

public final class PieView extends View implements Determinate {

    public Paint j;
    public Paint i;
    public int l = 100;

    public RectF k;

    public PieView(Context context) {
        super(context);
        i = new Paint(Paint.ANTI_ALIAS_FLAG);
        i.setStyle(Paint.Style.FILL_AND_STROKE);
        i.setStrokeWidth(Helper.dpToPixel(0.1f, getContext()));
        i.setColor(Color.WHITE);

        j = new Paint(Paint.ANTI_ALIAS_FLAG);
        j.setStyle(Paint.Style.STROKE);
        j.setStrokeWidth(Helper.dpToPixel(2.0f, getContext()));
        j.setColor(Color.WHITE);

        k = new RectF();
    }

    @Override
    public final void setMax() {
        l = 100;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Progress stays at 0
        float degree = 0 * 360.0f / l;
        // Because useCenter is true, the arc is closed through the centre, so any nonzero sweep
        // would fill a wedge rather than draw a curve.
        canvas.drawArc(k, 270, degree, true, i);
        int inset = Helper.dpToPixel(4f, getContext());
        // The centre and radius come from the current width and height rather than from k; at an
        // 80 px width with an 8 px inset, the radius is 32 px.
        canvas.drawCircle(
                getWidth() / 2,
                getHeight() / 2,
                getWidth() / 2 - inset,
                j
        );
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = Helper.dpToPixel(40, getContext());
        // The specs are ignored, so the view is always a 40dp square.
        setMeasuredDimension(size, size);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int inset = Helper.dpToPixel(4f, getContext());
        k.set(inset, inset, w - inset, h - inset);
    }
}
