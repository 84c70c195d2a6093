// Stand-in for Google Mobile Ads: a native ad whose texts are made from its ad unit id.
package k5;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

public class w30 extends n4.b_2 {
    public final String adUnitId;
    public boolean destroyed;

    public w30(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public void a() {
        destroyed = true;
    }

    @Override
    public String b() {
        return "Ad by " + adUnitId;
    }

    @Override
    public String c() {
        return "Native ad body for " + adUnitId;
    }

    @Override
    public String d() {
        return "Open";
    }

    @Override
    public String e() {
        return "Native ad " + adUnitId;
    }

    @Override
    public v30 f() {
        return new v30(new ColorDrawable(Color.GRAY));
    }

    @Override
    public String g() {
        return null;
    }

    @Override
    public Double i() {
        return null;
    }

    @Override
    public String j() {
        return null;
    }
}
