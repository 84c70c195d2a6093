/*
 * Draws a 40dp ring progress indicator. onSizeChanged sets the arc bounds 4dp in from each edge,
 * and onDraw splits the circle into a white arc for progress and a grey arc for the rest, both
 * measured clockwise from the top. The progress value in onDraw is the literal 0, so the white arc
 * spans 0 degrees and the grey arc covers the whole circle; l only scales that zero.
 */
package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.prisanex.christianwallpaper.R;

/**
 * Ring indicator: a white arc over a grey circle, both starting at the top (270 degrees).
 * setMax() is the Determinate method.
 */
public final class AnnularView extends View implements Determinate {
    public Paint i;
    public Paint j;

    /**
     * Divisor that turns progress into degrees; setMax writes 100, the same value it starts with.
     */
    public int l = 100;

    public RectF k;

    public AnnularView(Context context) {
        super(context);

        i = new Paint(Paint.ANTI_ALIAS_FLAG);
        i.setStyle(Paint.Style.STROKE);
        i.setStrokeWidth(Helper.dpToPixel(3.0f, getContext()));
        i.setColor(Color.WHITE);

        j = new Paint(Paint.ANTI_ALIAS_FLAG);
        j.setStyle(Paint.Style.STROKE);
        j.setStrokeWidth(Helper.dpToPixel(3.0f, getContext()));
        j.setColor(context.getResources().getColor(R.color.kprogresshud_grey_color));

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
        canvas.drawArc(k, 270, degree, false, i);
        // The grey arc starts where the white one ends and sweeps the rest, so the two always add
        // up to 360 degrees; with degree 0 it starts at 270 and sweeps 360.
        canvas.drawArc(k, 270 + degree, 360 - degree, false, j);
    }

    /** default width and height **/
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The measure specs are ignored, so the view is always a 40dp square, whatever size the
        // parent offers.
        int size = Helper.dpToPixel(40, getContext());
        setMeasuredDimension(size, size);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int inset = Helper.dpToPixel(4f, getContext());
        // For an 80 px square view and an 8 px inset, the arcs are drawn in the box from (8,8) to
        // (72,72), which keeps the 3dp stroke inside the view.
        k.set(inset, inset, w - inset, h - inset);
    }
}
