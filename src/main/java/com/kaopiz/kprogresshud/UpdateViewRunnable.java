package com.kaopiz.kprogresshud;

/**
 * Turns the SpinView by one frame (30 degrees, 12 frames a turn) and posts itself again after its
 * mFrameTime ms, for as long as the spinner is attached (its mNeedToUpdateView).
 */
public final class UpdateViewRunnable implements Runnable {
    public final SpinView view;

    public UpdateViewRunnable(SpinView view) {
        this.view = view;
    }

    @Override
    public final void run() {
        view.mRotateDegrees = (view.mRotateDegrees + 30) % 360;
        view.invalidate();
        if (view.mNeedToUpdateView) {
            view.postDelayed(this, view.mFrameTime);
        }
    }
}
