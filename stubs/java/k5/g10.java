// Stand-in for Google Mobile Ads: the mediation adapter creator (no adapters here).
package k5;

public class g10 {
}
