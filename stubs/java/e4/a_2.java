// Stand-in for Google Mobile Ads: the listener told when SDK initialisation has finished.
package e4;

public interface a_2 {
    void a();
}
