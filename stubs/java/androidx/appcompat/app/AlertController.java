// Stand-in for AppCompat's AlertController: alert dialog parameters, under both names (b_2, AlertParams).
package androidx.appcompat.app;

import android.content.DialogInterface;
import android.view.View;

public class AlertController {
    public static class b_2 {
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

    public static class AlertParams extends b_2 {
    }
}
