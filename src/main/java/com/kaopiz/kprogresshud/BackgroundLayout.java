package com.kaopiz.kprogresshud;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The HUD's box: a LinearLayout drawn as a rounded rectangle of colour j with corner radius i.
 */
public final class BackgroundLayout extends LinearLayout {
    public int j;
    public float i;

    public BackgroundLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void a(int color, float radius) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        drawable.setCornerRadius(radius);
        setBackground(drawable);
    }
}
