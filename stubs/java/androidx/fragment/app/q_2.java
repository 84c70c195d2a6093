// Stand-in for AndroidX Fragment's result launcher: launches through the launcher p_2 registered.
package androidx.fragment.app;

import androidx.activity.result.ActivityResultLauncher;

import java.util.concurrent.atomic.AtomicReference;

public class q_2 {
    private final AtomicReference<ActivityResultLauncher<String[]>> launcher;

    public q_2(AtomicReference<ActivityResultLauncher<String[]>> launcher) {
        this.launcher = launcher;
    }

    public void a(String[] permissions) {
        ActivityResultLauncher<String[]> registered = launcher.get();
        if (registered == null) {
            throw new IllegalStateException("Operation cannot be started before the fragment is attached.");
        }
        registered.launch(permissions);
    }
}
