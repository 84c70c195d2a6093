// Stand-in for Google Mobile Ads: wraps the ad event listener for the loader builder.
package g4;

public class r3 {
    public final z3.c_2 listener;

    public r3(z3.c_2 listener) {
        this.listener = listener;
    }
}
