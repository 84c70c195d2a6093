// Stand-in for AndroidX's PagerAdapter: supplies the ViewPager's pages and tells it when they change.
package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    /** getItemPosition's answer for a page that is still in range and kept. */
    public static final int POSITION_UNCHANGED = -1;
    /** getItemPosition's answer for a page that is to be recreated. */
    public static final int POSITION_NONE = -2;

    /** Observers told of a data change. */
    private final DataSetObservable mObservable = new DataSetObservable();
    /** The ViewPager's observer. */
    private DataSetObserver mViewPagerObserver;

    public PagerAdapter() {
    }

    /** The number of pages. */
    public abstract int getCount();

    /** After a data change: POSITION_UNCHANGED keeps a page that is still in range, POSITION_NONE recreates it. */
    public int getItemPosition(Object object) {
        return POSITION_UNCHANGED;
    }

    /** Whether view is the page for object. */
    public abstract boolean isViewFromObject(View view, Object object);

    /** Removes the page at position, whose key is object, from container. */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /** Builds the page at position, adds it to container and returns its key. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Tells the ViewPager, then the other observers, that the data changed. */
    public void notifyDataSetChanged() {
        synchronized (this) {
            if (mViewPagerObserver != null) {
                mViewPagerObserver.onChanged();
            }
        }
        mObservable.notifyChanged();
    }

    public void registerDataSetObserver(DataSetObserver observer) {
        mObservable.registerObserver(observer);
    }

    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservable.unregisterObserver(observer);
    }

    void setViewPagerObserver(DataSetObserver observer) {
        synchronized (this) {
            mViewPagerObserver = observer;
        }
    }
}
