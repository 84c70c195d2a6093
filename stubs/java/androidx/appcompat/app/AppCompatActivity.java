// Stand-in for AndroidX AppCompat's AppCompatActivity: an Activity whose permission requests
// (registerForActivityResult) reach their callbacks.
package androidx.appcompat.app;

import android.app.Activity;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.Map;

/**
 * Extends plain Activity and accepts only the multiple-permissions contract, unlike AppCompat,
 * whose activity extends FragmentActivity and takes any contract.
 */
public class AppCompatActivity extends Activity {
    private final ActivityResultRegistry activityResultRegistry = new ActivityResultRegistry(this);

    public final ActivityResultRegistry getActivityResultRegistry() {
        return activityResultRegistry;
    }

    /** Registers a permission request; may run before onCreate. */
    public final ActivityResultLauncher<String[]> registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions contract,
            ActivityResultCallback<Map<String, Boolean>> callback) {
        return activityResultRegistry.register(contract, callback);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        activityResultRegistry.dispatchResult(requestCode, permissions, grantResults);
    }
}
