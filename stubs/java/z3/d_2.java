// Stand-in for Google Mobile Ads: the native ad loader.
package z3;

import android.content.Context;

import g4.z2_2;

public class d_2 {
    public final z2_2 loader;

    public d_2(Context context, z2_2 loader) {
        this.loader = loader;
    }

    public void a(e_2 request) {
        loader.loader.load();
    }
}
