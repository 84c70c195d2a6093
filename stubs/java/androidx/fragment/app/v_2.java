// Stand-in for Google Mobile Ads: the full-screen ad content callback.
package androidx.fragment.app;

public abstract class v_2 {
    public v_2() {
    }

    // clicked
    public abstract void o();

    // dismissed
    public abstract void p();

    // failed to show
    public abstract void q();

    // impression recorded
    public abstract void r();

    // showed
    public abstract void s();
}
