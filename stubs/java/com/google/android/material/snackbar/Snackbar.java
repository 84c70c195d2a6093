// Stand-in for Material's Snackbar: a bar of text that show() puts at the bottom of the anchor's screen.
package com.google.android.material.snackbar;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.prisanex.christianwallpaper.R;

public class Snackbar {
    public static final int LENGTH_INDEFINITE = -2;
    public static final int LENGTH_SHORT = -1;
    public static final int LENGTH_LONG = 0;

    private static final long SHORT_MILLIS = 1500;
    private static final long LONG_MILLIS = 2750;

    /** The snackbar's view. */
    private final View view;
    private final View anchor;
    private final int duration;

    private Snackbar(View anchor, CharSequence text, int duration) {
        this.anchor = anchor;
        this.duration = duration;
        LinearLayout bar = new LinearLayout(anchor.getContext());
        TextView textView = new TextView(anchor.getContext());
        textView.setId(R.id.snackbar_text);
        textView.setText(text);
        bar.addView(textView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        view = bar;
    }

    /** A snackbar with text for anchor's screen; duration is a LENGTH_ constant or milliseconds. */
    public static Snackbar make(View anchor, CharSequence text, int duration) {
        return new Snackbar(anchor, text, duration);
    }

    public View getView() {
        return view;
    }

    /** Shows the bar at the bottom of the anchor's content view, then removes it after its duration. */
    public void show() {
        View root = anchor.getRootView();
        View content = root.findViewById(android.R.id.content);
        ViewGroup parent = (ViewGroup) (content instanceof ViewGroup ? content : root);
        parent.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        if (duration != LENGTH_INDEFINITE) {
            long millis = duration == LENGTH_SHORT ? SHORT_MILLIS : duration == LENGTH_LONG ? LONG_MILLIS : duration;
            view.postDelayed(() -> parent.removeView(view), millis);
        }
    }
}
