/*
 * Click listener for a dialog's positive button that dismisses the dialog it was built with.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

public final class PositiveDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public PositiveDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
