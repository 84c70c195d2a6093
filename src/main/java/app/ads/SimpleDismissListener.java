package app.ads;

import android.app.Dialog;
import android.view.View;

/**
 * Dismisses its dialog on click, with no other effect.
 */
public final class SimpleDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public SimpleDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
