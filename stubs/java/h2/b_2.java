// Stand-in for the Play install referrer: the connection-result listener.
package h2;

public interface b_2 {
    // 0 connected, 1 could not connect, 2 API not available
    void a(int responseCode);
}
