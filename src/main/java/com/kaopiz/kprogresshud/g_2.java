package com.kaopiz.kprogresshud;

/**
 * Turns the spinner h_2 by one frame (30 degrees, 12 frames a turn) and posts itself again after
 * h_2.j ms, for as long as the spinner is attached (h_2.k).
 */
public final class g_2 implements Runnable {
    public final h_2 view;

    public g_2(h_2 view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.i = (view.i + 30) % 360;
        view.invalidate();
        if (view.k) {
            view.postDelayed(this, view.j);
        }
    }
}
