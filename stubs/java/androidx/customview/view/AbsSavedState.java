// Stand-in for AndroidX's AbsSavedState: a Parcelable saved state that carries its parent's state first.
package androidx.customview.view;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class AbsSavedState implements Parcelable {
    private final Parcelable mSuperState;

    protected AbsSavedState(Parcel source, ClassLoader loader) {
        mSuperState = source.readParcelable(loader);
    }

    /** The parent state. */
    public final Parcelable getSuperState() {
        return mSuperState;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mSuperState, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
