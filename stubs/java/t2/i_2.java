// Stand-in for Glide's centre-crop transformation: the loaded image fills its ImageView, centre-cropped.
package t2;

import android.widget.ImageView;

public class i_2 {
    public i_2() {
    }

    public void apply(ImageView target) {
        target.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }
}
