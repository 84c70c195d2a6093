// Stand-in for Google Mobile Ads: the interstitial load callback.
package j4;

public abstract class b_2 {
    public abstract void b(z3.j_2 loadAdError);

    // ad is the loaded j4.a_2
    public abstract void c(Object ad);
}
