// Stand-in for AndroidX Fragment: a piece of screen an activity attaches into a container (attachTo).
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

public class Fragment {
    /** Lifecycle state: -1 initial, 0 attached, 1 created. */
    public int i = -1;
    /** Listeners that run when the fragment is attached. */
    public final ArrayList<p_2> Z = new ArrayList<>();
    /** The host, or null while detached. */
    public FragmentHostCallback B;

    public Fragment() {
    }

    /**
     * Attaches this fragment to host, creates it and shows its view in container in place of
     * what was there. Returns the view.
     */
    public final View attachTo(AppCompatActivity host, ViewGroup container) {
        B = new FragmentHostCallback(host);
        i = 0;
        for (p_2 listener : new ArrayList<>(Z)) {
            listener.a();
        }
        Z.clear();
        u(null);
        i = 1;
        View view = onCreateView(LayoutInflater.from(host), container, null);
        container.removeAllViews();
        if (view != null) {
            container.addView(view);
        }
        return view;
    }

    /** onCreate. */
    public void u(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** The host activity, or null while detached. */
    public AppCompatActivity g() {
        return B == null ? null : (AppCompatActivity) B.k;
    }

    /** The host activity; throws while detached. */
    public AppCompatActivity L() {
        AppCompatActivity host = g();
        if (host == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return host;
    }

    /** The host context; throws while detached. */
    public Context M() {
        return L();
    }

    public String r(int resId) {
        return M().getString(resId);
    }
}
