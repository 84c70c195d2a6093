// Stand-in for AppCompat's AlertDialog under its short name; its builder a_2 is AlertDialog.Builder.
package androidx.appcompat.app;

import android.content.Context;

public class b_2 {
    public static class a_2 extends AlertDialog.Builder {
        public a_2(Context context) {
            super(context);
        }
    }
}
