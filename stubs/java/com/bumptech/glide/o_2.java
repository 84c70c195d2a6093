// Stand-in for Glide's request manager: the loader and the context that image requests start from.
package com.bumptech.glide;

import android.content.Context;

public class o_2 {
    public final b_2 i;
    public final Context j;

    public o_2(b_2 loader, Context context) {
        this.i = loader;
        this.j = context;
    }
}
