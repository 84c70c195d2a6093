// Stand-in for AndroidX Activity's result callback (fragment side): receives a request's result.
package androidx.activity.result;

public interface ActivityResultCallback {
    void onActivityResult(Object result);
}
