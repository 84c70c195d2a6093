// Stand-in for Glide's downsample strategy (c); images are decoded at full size, so it does nothing here.
package t2;

public class l_2 {
    public static final l_2 c = new l_2();
}
