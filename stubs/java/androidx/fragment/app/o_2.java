// Stand-in for AndroidX Fragment's registry provider: the activity that keeps a fragment's registrations.
package androidx.fragment.app;

import androidx.appcompat.app.AppCompatActivity;

public class o_2 {
    private final Fragment fragment;

    public o_2(Fragment fragment) {
        this.fragment = fragment;
    }

    public AppCompatActivity a() {
        return fragment.L();
    }
}
