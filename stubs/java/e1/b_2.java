// Stand-in for the AndroidX (multidex) Application base class: a plain Application.
package e1;

import android.app.Application;

public class b_2 extends Application {
}
