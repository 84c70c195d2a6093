/*
 * Closes the dialog given at construction whenever the view it is attached to is clicked.
 */
package com.prisanex.christianwallpaper;

import android.app.Dialog;
import android.view.View;

public final class DismissOnClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public DismissOnClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
