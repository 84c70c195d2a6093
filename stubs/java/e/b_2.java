// Stand-in for AndroidX Activity's request-permissions contract: turns the answer into permission -> granted.
package e;

import android.content.pm.PackageManager;

import java.util.LinkedHashMap;
import java.util.Map;

public class b_2 {
    public b_2() {
    }

    public Map<String, Boolean> parseResult(String[] permissions, int[] grantResults) {
        Map<String, Boolean> result = new LinkedHashMap<>();
        for (int n = 0; n < permissions.length && n < grantResults.length; n++) {
            result.put(permissions[n], grantResults[n] == PackageManager.PERMISSION_GRANTED);
        }
        return result;
    }
}
