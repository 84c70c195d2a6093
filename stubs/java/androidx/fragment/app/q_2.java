// Stand-in for AndroidX Fragment's result launcher: launches through the launcher p_2 registered.
package androidx.fragment.app;

import java.util.concurrent.atomic.AtomicReference;

public class q_2 {
    private final AtomicReference<?> launcher;

    public q_2(AtomicReference<?> launcher) {
        this.launcher = launcher;
    }

    public void a(String[] permissions) {
        Object registered = launcher.get();
        if (registered == null) {
            throw new IllegalStateException("Operation cannot be started before the fragment is attached.");
        }
        ((androidx.activity.result.d_2) registered).a(permissions);
    }
}
