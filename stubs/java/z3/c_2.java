// Stand-in for Google Mobile Ads: the ad event listener.
package z3;

public abstract class c_2 {
    public abstract void c(j_2 error);

    public abstract void w0();
}
