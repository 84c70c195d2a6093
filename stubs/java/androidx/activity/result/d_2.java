// Stand-in for AndroidX Activity's result launcher: asks the activity for permissions for its callback.
package androidx.activity.result;

import android.app.Activity;

public class d_2 {
    public final Activity activity;
    public final int requestCode;
    public final b_2 callback;
    public final e.b_2 contract;

    public d_2(Activity activity, int requestCode, b_2 callback, e.b_2 contract) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.callback = callback;
        this.contract = contract;
    }

    public void a(String[] permissions) {
        activity.requestPermissions(permissions, requestCode);
    }

    /** Called by the activity when the answer for requestCode comes back. */
    public void onResult(String[] permissions, int[] grantResults) {
        callback.a(contract.parseResult(permissions, grantResults));
    }
}
