// Stand-in for AppCompat's AlertController: its AlertParams, the alert dialog parameters.
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    public static class AlertParams {
        /** Title. */
        public CharSequence d;
        /** Message. */
        public CharSequence f;
        /** Cancelable. */
        public boolean k = true;
        /** Negative button text and listener. */
        public CharSequence i;
        public DialogInterface.OnClickListener j;
        /** Custom content view. */
        public View o;
        /** Positive button text and listener, set through the builder's b(). */
        public CharSequence positiveText;
        public DialogInterface.OnClickListener positiveListener;
    }
}
