// Stand-in for AndroidX Activity's result callback (activity side): receives a request's result.
package androidx.activity.result;

public abstract class b_2 {
    public b_2() {
    }

    public abstract void a(Object result);
}
