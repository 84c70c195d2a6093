// Stand-in for Google Mobile Ads: the ad client provider (nothing to provide without a network).
package g4;

public class m_2 {
}
