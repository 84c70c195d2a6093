// Stand-in for AndroidX AppCompat's AppCompatActivity: an Activity whose permission requests (p) reach callbacks.
package androidx.appcompat.app;

import android.app.Activity;

import java.util.ArrayList;

public class AppCompatActivity extends Activity {
    private final ArrayList<androidx.activity.result.d_2> permissionLaunchers = new ArrayList<>();

    /** Registers a permission request; may run before onCreate. Returns its launcher (d_2). */
    public Object p(androidx.activity.result.b_2 callback, e.b_2 contract) {
        androidx.activity.result.d_2 launcher = new androidx.activity.result.d_2(this,
                permissionLaunchers.size() + 1, callback, contract);
        permissionLaunchers.add(launcher);
        return launcher;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (androidx.activity.result.d_2 launcher : new ArrayList<>(permissionLaunchers)) {
            if (launcher.requestCode == requestCode) {
                launcher.onResult(permissions, grantResults);
            }
        }
    }
}
