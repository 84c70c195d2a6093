// Stand-in for a library string helper: appends two strings and returns the builder's text.
package androidx.activity;

public class e_2 {
    public static String a(StringBuilder sb, String s, String t) {
        sb.append(s);
        sb.append(t);
        return sb.toString();
    }
}
