// Stand-in for the library helper that turns a HUD style (1-based) into its switch index: b(1)
// is 0, the spinner.
package u;

public class h_2 {
    public static int b(int style) {
        return style - 1;
    }
}
