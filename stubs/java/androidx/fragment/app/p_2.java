// Stand-in for AndroidX Fragment's pending registration: registers the permission request with the host.
package androidx.fragment.app;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;

import java.util.concurrent.atomic.AtomicReference;

public class p_2 {
    private final o_2 registryProvider;
    private final AtomicReference<ActivityResultLauncher<String[]>> launcher;
    private final ActivityResultContracts.RequestMultiplePermissions contract;
    private final ActivityResultCallback callback;

    public p_2(Fragment fragment, o_2 registryProvider, AtomicReference<ActivityResultLauncher<String[]>> launcher,
            ActivityResultContracts.RequestMultiplePermissions contract, ActivityResultCallback callback) {
        this.registryProvider = registryProvider;
        this.launcher = launcher;
        this.contract = contract;
        this.callback = callback;
    }

    @SuppressWarnings("unchecked")
    public void a() {
        launcher.set(registryProvider.a().registerForActivityResult(contract, callback));
    }
}
