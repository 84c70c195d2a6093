// Stand-in for Retrofit's Response under the name the app uses: only the body is read.
package ia;

public class c0_2<T> {
    /** The converted body, or null for an HTTP error status. */
    public final T b;

    public c0_2(T b) {
        this.b = b;
    }
}
