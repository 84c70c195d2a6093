// Stand-in for Retrofit's Callback under the name the app uses: the outcome of one b_2 call.
package ia;

public interface d_2<T> {
    /** The request failed (no connection, timeout, unreadable body). */
    void a(b_2<T> call, Throwable t);

    /** An HTTP response arrived; its body is null for an error status. */
    void b(b_2<T> call, c0_2<T> response);
}
