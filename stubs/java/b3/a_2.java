// Stand-in for Glide's request options: the transformation a load applies to its ImageView.
package b3;

public class a_2 {
    protected t2.i_2 transformation;

    /** Sets the transformation; the downsample strategy is unused (images are decoded at full size). */
    public a_2 r(t2.l_2 strategy, t2.i_2 transformation) {
        this.transformation = transformation;
        return this;
    }

    /** A further option the app asks for; it changes nothing here. */
    public a_2 i() {
        return this;
    }
}
