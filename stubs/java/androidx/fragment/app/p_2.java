// Stand-in for AndroidX Fragment's pending registration: registers the permission request with the host.
package androidx.fragment.app;

import androidx.activity.result.ActivityResultCallback;

import java.util.concurrent.atomic.AtomicReference;

public class p_2 {
    private final o_2 registryProvider;
    private final AtomicReference<Object> launcher;
    private final e.b_2 contract;
    private final ActivityResultCallback callback;

    public p_2(Fragment fragment, o_2 registryProvider, AtomicReference<Object> launcher,
            e.b_2 contract, ActivityResultCallback callback) {
        this.registryProvider = registryProvider;
        this.launcher = launcher;
        this.contract = contract;
        this.callback = callback;
    }

    public void a() {
        launcher.set(registryProvider.a().p(new androidx.activity.result.b_2() {
            @Override
            public void a(Object result) {
                callback.onActivityResult(result);
            }
        }, contract));
    }
}
