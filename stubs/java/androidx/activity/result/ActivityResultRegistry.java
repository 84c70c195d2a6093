// Stand-in for AndroidX Activity's ActivityResultRegistry: an activity's permission requests, each
// asked with its own request code and answered to its callback.
package androidx.activity.result;

import android.app.Activity;

import androidx.activity.result.contract.ActivityResultContracts;

import java.util.ArrayList;
import java.util.Map;

public class ActivityResultRegistry {
    private final Activity activity;
    private final ArrayList<PermissionsLauncher> launchers = new ArrayList<>();

    public ActivityResultRegistry(Activity activity) {
        this.activity = activity;
    }

    /** Registers a permission request; may run before the activity's onCreate. */
    public ActivityResultLauncher<String[]> register(ActivityResultContracts.RequestMultiplePermissions contract,
            ActivityResultCallback<Map<String, Boolean>> callback) {
        PermissionsLauncher launcher = new PermissionsLauncher(launchers.size() + 1, contract, callback);
        launchers.add(launcher);
        return launcher;
    }

    /** Called by the activity when the answer for requestCode comes back. */
    public void dispatchResult(int requestCode, String[] permissions, int[] grantResults) {
        for (PermissionsLauncher launcher : new ArrayList<>(launchers)) {
            if (launcher.requestCode == requestCode) {
                launcher.callback.onActivityResult(launcher.contract.parseResult(permissions, grantResults));
            }
        }
    }

    private final class PermissionsLauncher extends ActivityResultLauncher<String[]> {
        final int requestCode;
        final ActivityResultContracts.RequestMultiplePermissions contract;
        final ActivityResultCallback<Map<String, Boolean>> callback;

        PermissionsLauncher(int requestCode, ActivityResultContracts.RequestMultiplePermissions contract,
                ActivityResultCallback<Map<String, Boolean>> callback) {
            this.requestCode = requestCode;
            this.contract = contract;
            this.callback = callback;
        }

        @Override
        public void launch(String[] permissions) {
            activity.requestPermissions(permissions, requestCode);
        }
    }
}
