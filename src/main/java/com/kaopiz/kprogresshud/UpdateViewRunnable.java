package com.kaopiz.kprogresshud;

/**
 * Turns the spinner SpinView by one frame (30 degrees, 12 frames a turn) and posts itself again after
 * SpinView.j ms, for as long as the spinner is attached (SpinView.k).
 */
public final class UpdateViewRunnable implements Runnable {
    public final SpinView view;

    public UpdateViewRunnable(SpinView view) {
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
