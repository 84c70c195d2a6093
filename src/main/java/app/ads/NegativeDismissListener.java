/*
 * Click listener for a dialog's negative button that dismisses the dialog it was built with.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

public final class NegativeDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public NegativeDismissListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
