// Stand-in for AndroidX Fragment's host: the activity a fragment is attached to.
package androidx.fragment.app;

import android.content.Context;

public class FragmentHostCallback {
    /** The host context (the activity). */
    public final Context k;

    public FragmentHostCallback(Context host) {
        this.k = host;
    }
}
