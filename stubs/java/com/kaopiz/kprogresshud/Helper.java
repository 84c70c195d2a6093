// Stand-in for the KProgressHUD library's helper that converts a size in dp to whole pixels.
package com.kaopiz.kprogresshud;

import android.content.Context;

public class Helper {
    public static int dpToPixel(float dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
