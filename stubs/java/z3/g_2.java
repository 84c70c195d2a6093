// Stand-in for Google Mobile Ads: a banner view of its ad size that shows "Ad", black on light grey,
// once loaded.
package z3;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

public class g_2 extends TextView {
    public String adUnitId;
    public boolean destroyed;

    public g_2(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setBackgroundColor(Color.LTGRAY);
        setTextColor(Color.BLACK);
    }

    public void setAdSize(f_2 size) {
        float density = getResources().getDisplayMetrics().density;
        setLayoutParams(new ViewGroup.LayoutParams(Math.round(size.widthDp * density), Math.round(size.heightDp * density)));
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    // load
    public void b(e_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!destroyed) {
                setText("Ad");
            }
        });
    }

    // destroy
    public void a() {
        destroyed = true;
        setText("");
    }

    // pause
    public void c() {
    }

    // resume
    public void d() {
    }
}
