// Stand-in for AndroidX Fragment's FragmentHostCallback: the activity a fragment is attached to.
package androidx.fragment.app;

import android.content.Context;

public class FragmentHostCallback {
    /** The host context (the activity). */
    public final Context mContext;

    public FragmentHostCallback(Context host) {
        this.mContext = host;
    }
}
