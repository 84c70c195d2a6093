// Stand-in for AndroidX Fragment: a piece of screen an activity attaches into a container (attachTo).
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class Fragment {
    public static final int INITIALIZING = -1;
    public static final int ATTACHED = 0;
    public static final int CREATED = 1;

    /** Lifecycle state: INITIALIZING, ATTACHED or CREATED. */
    public int mState = INITIALIZING;
    /** Listeners that run when the fragment is attached. */
    public final ArrayList<OnPreAttachedListener> mOnPreAttachedListeners = new ArrayList<>();
    /** The host, or null while detached. */
    public FragmentHostCallback mHost;

    public Fragment() {
    }

    /**
     * Attaches this fragment to host, creates it and shows its view in container in place of
     * what was there. Returns the view.
     */
    public final View attachTo(AppCompatActivity host, ViewGroup container) {
        mHost = new FragmentHostCallback(host);
        mState = ATTACHED;
        for (OnPreAttachedListener listener : new ArrayList<>(mOnPreAttachedListeners)) {
            listener.onPreAttached();
        }
        mOnPreAttachedListeners.clear();
        onCreate(null);
        mState = CREATED;
        View view = onCreateView(LayoutInflater.from(host), container, null);
        container.removeAllViews();
        if (view != null) {
            container.addView(view);
        }
        return view;
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The host activity, or null while detached. */
    public final AppCompatActivity getActivity() {
        return mHost == null ? null : (AppCompatActivity) mHost.mContext;
    }

    /** The host activity; throws while detached. */
    public final AppCompatActivity requireActivity() {
        AppCompatActivity host = getActivity();
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    /** The host context; throws while detached. */
    public final Context requireContext() {
        return requireActivity();
    }

    public final String getString(int resId) {
        return requireContext().getString(resId);
    }

    /** Gives the registry of the activity that keeps a fragment's registrations. */
    public static class RegistryProvider {
        private final Fragment fragment;

        public RegistryProvider(Fragment fragment) {
            this.fragment = fragment;
        }

        public ActivityResultRegistry apply(Void input) {
            return fragment.requireActivity().getActivityResultRegistry();
        }
    }

    /** Registers a permission request with the host's registry once the fragment is attached. */
    public static class OnPreAttachedListener {
        private final RegistryProvider registryProvider;
        private final AtomicReference<ActivityResultLauncher<String[]>> launcher;
        private final ActivityResultContracts.RequestMultiplePermissions contract;
        private final ActivityResultCallback callback;

        public OnPreAttachedListener(Fragment fragment, RegistryProvider registryProvider,
                AtomicReference<ActivityResultLauncher<String[]>> launcher,
                ActivityResultContracts.RequestMultiplePermissions contract, ActivityResultCallback callback) {
            this.registryProvider = registryProvider;
            this.launcher = launcher;
            this.contract = contract;
            this.callback = callback;
        }

        @SuppressWarnings("unchecked")
        public void onPreAttached() {
            launcher.set(registryProvider.apply(null).register(contract, callback));
        }
    }

    /** Launches through the launcher that OnPreAttachedListener registered. */
    public static class DelegatingLauncher extends ActivityResultLauncher<String[]> {
        private final AtomicReference<ActivityResultLauncher<String[]>> launcher;

        public DelegatingLauncher(AtomicReference<ActivityResultLauncher<String[]>> launcher) {
            this.launcher = launcher;
        }

        @Override
        public void launch(String[] permissions) {
            ActivityResultLauncher<String[]> registered = launcher.get();
            if (registered == null) {
                throw new IllegalStateException("Operation cannot be started before the fragment is attached.");
            }
            registered.launch(permissions);
        }
    }
}
