// Stand-in for AndroidX ContextCompat under a second name: permission check and starting an activity.
package compat;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class ContextUtils {
    public static final Object lock = new Object();

    public static int checkSelfPermission(Context context, String permission) {
        return c0.a_2.a(context, permission);
    }

    public static class ActivityStarter {
        public static void startActivity(Context context, Intent intent, Bundle options) {
            context.startActivity(intent, options);
        }
    }
}
