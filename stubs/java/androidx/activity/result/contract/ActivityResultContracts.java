// Stand-in for AndroidX Activity's ActivityResultContracts: RequestMultiplePermissions turns the
// answer into permission -> granted.
package androidx.activity.result.contract;

import android.content.pm.PackageManager;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ActivityResultContracts {
    private ActivityResultContracts() {
    }

    public static final class RequestMultiplePermissions {
        public RequestMultiplePermissions() {
        }

        /**
         * Takes the raw arrays, unlike AndroidX, which parses a result code and Intent.
         */
        public Map<String, Boolean> parseResult(String[] permissions, int[] grantResults) {
            Map<String, Boolean> result = new LinkedHashMap<>();
            for (int n = 0; n < permissions.length && n < grantResults.length; n++) {
                result.put(permissions[n], grantResults[n] == PackageManager.PERMISSION_GRANTED);
            }
            return result;
        }
    }
}
