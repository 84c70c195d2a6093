// Stand-in for Google Mobile Ads: holds the shared client provider (o_2.f.b).
package g4;

public class o_2 {
    public static final o_2 f = new o_2();
    public final m_2 b = new m_2();
}
