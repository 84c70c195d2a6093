// Stand-in for a library string helper: starts a StringBuilder with the given text.
package android.support.v4.media;

public class d_2 {
    public static StringBuilder a(String s) {
        return new StringBuilder(s);
    }
}
