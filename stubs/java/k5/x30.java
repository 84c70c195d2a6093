// Stand-in for Google Mobile Ads: wraps the native-ad loaded-listener for the loader builder.
package k5;

public class x30 {
    public final n4.b_2.c_2 listener;

    public x30(n4.b_2.c_2 listener) {
        this.listener = listener;
    }
}
