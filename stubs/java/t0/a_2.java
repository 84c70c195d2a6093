// Stand-in for AndroidX's AbsSavedState: a Parcelable saved state that carries its parent's state first.
package t0;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class a_2 implements Parcelable {
    /** The parent state. */
    public final Parcelable i;

    protected a_2(Parcel source, ClassLoader loader) {
        i = source.readParcelable(loader);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(i, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
