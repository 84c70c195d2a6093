// Stand-in for Google Mobile Ads: the built native ad loader handed to AdLoader.
package g4;

public class z2_2 {
    public final a3_2 loader;

    public z2_2(a3_2 loader) {
        this.loader = loader;
    }
}
