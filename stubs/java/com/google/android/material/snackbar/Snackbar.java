// Stand-in for Material's Snackbar: a bar (view c) that j() shows at the bottom of the anchor's screen.
package com.google.android.material.snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisanex.christianwallpaper.R;

public class Snackbar {
    private static final long SHOW_MILLIS = 2750;

    /** The snackbar's view. */
    public final View c;
    private final View anchor;

    private Snackbar(View anchor) {
        this.anchor = anchor;
        LinearLayout bar = new LinearLayout(anchor.getContext());
        TextView text = new TextView(anchor.getContext());
        text.setId(R.id.snackbar_text);
        bar.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        c = bar;
    }

    public static Snackbar i(View anchor) {
        return new Snackbar(anchor);
    }

    /** Shows the bar at the bottom of the anchor's content view, then removes it. */
    public Snackbar j() {
        View root = anchor.getRootView();
        View content = root.findViewById(android.R.id.content);
        ViewGroup parent = (ViewGroup) (content instanceof ViewGroup ? content : root);
        parent.addView(c, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        c.postDelayed(() -> parent.removeView(c), SHOW_MILLIS);
        return this;
    }
}
