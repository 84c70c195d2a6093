// Stand-in for AppCompat's AlertDialog: its Builder makes and shows a platform AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The Builder's dialog is a platform android.app.AlertDialog, unlike AppCompat, whose builder
 * produces its own androidx.appcompat.app.AlertDialog.
 */
public class AlertDialog {
    public static class Builder {
        public final AlertController.AlertParams a = new AlertController.AlertParams();
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        /** Sets the positive button. */
        public Builder b(CharSequence text, DialogInterface.OnClickListener listener) {
            a.positiveText = text;
            a.positiveListener = listener;
            return this;
        }

        /** Builds the dialog from a, shows it and returns it. */
        public android.app.AlertDialog c() {
            android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
            builder.setTitle(a.d);
            builder.setMessage(a.f);
            builder.setCancelable(a.k);
            if (a.o != null) {
                builder.setView(a.o);
            }
            if (a.positiveText != null) {
                builder.setPositiveButton(a.positiveText, a.positiveListener);
            }
            if (a.i != null) {
                builder.setNegativeButton(a.i, a.j);
            }
            android.app.AlertDialog dialog = builder.create();
            dialog.show();
            return dialog;
        }
    }
}
