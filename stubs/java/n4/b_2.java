// Stand-in for Google Mobile Ads: a loaded native ad and its loaded-listener.
package n4;

public abstract class b_2 {
    // destroy
    public abstract void a();

    // advertiser
    public abstract String b();

    // body
    public abstract String c();

    // call to action
    public abstract String d();

    // headline
    public abstract String e();

    // icon
    public abstract k5.v30 f();

    // price
    public abstract String g();

    // star rating
    public abstract Double i();

    // store
    public abstract String j();

    public interface c_2 {
        void a(k5.w30 nativeAd);
    }
}
