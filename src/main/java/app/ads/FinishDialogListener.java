/*
 * Click listener that first dismisses its dialog and then finishes the host AdLoaderActivity, so
 * one tap closes both the dialog and the screen.
 */
package app.ads;

import android.app.Dialog;
import android.view.View;

public final class FinishDialogListener implements View.OnClickListener {
    public final AdLoaderActivity host;
    public final Dialog dialog;
    
    public FinishDialogListener(AdLoaderActivity host, Dialog dialog) {
        this.host = host;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        AdLoaderActivity adLoaderActivity = this.host;
        Dialog this_dialog = this.dialog;
        this_dialog.dismiss();
        adLoaderActivity.finish();
    }
}
