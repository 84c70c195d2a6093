/*
 * Chooses, when the class loads, which runtime permissions apply for the device's SDK level, and
 * checks whether all of them are granted. The permissions array is static state shared with
 * hasPermissions.
 */
package app.db;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

public final class PermissionHelper {

    public static String[] permissions;
    static
    {
        // Level 33 and above gets READ_MEDIA_IMAGES and POST_NOTIFICATIONS. Levels 30 to 32 get
        // only READ_EXTERNAL_STORAGE. Below 30 also gets WRITE_EXTERNAL_STORAGE.
        int version = Build.VERSION.SDK_INT;
        if (version >= 33) { //Android 13
            permissions = new String[]{
                    Manifest.permission.READ_MEDIA_IMAGES,
                    Manifest.permission.POST_NOTIFICATIONS
            };
        } else if (version >= 30) { //Android 11
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };
        }else {
            permissions = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };
        }
    }

    /**
     * Returns true only if every entry is granted. The loop checks all entries rather than
     * stopping at the first denial, and an empty array would return true.
     */
    public static boolean hasPermissions(Context context)
    {
        boolean isAllPermissionsGranted = true;
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED) {
                //permission granted allow
            }else {
                isAllPermissionsGranted = false;
            }
        }

        return isAllPermissionsGranted;
    }

}
