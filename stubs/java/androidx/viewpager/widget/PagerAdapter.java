// Stand-in for AndroidX's PagerAdapter: supplies the ViewPager's pages and tells it when they change.
package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    /** Observers told of a data change (the ViewPager registers here). */
    public final DataSetObservable a = new DataSetObservable();
    /** The ViewPager's observer. */
    public DataSetObserver b;

    public PagerAdapter() {
    }

    /** The number of pages. */
    public abstract int c();

    /** After a data change: -1 keeps a page that is still in range, -2 recreates it. */
    public int d() {
        return -1;
    }

    /** Whether view is the page for object. */
    public abstract boolean g(View view, Object object);

    /** Removes the page for object from container. */
    public abstract void a(ViewGroup container, Object object);

    /** Builds the page at position, adds it to container and returns its key. */
    public abstract Object f(ViewGroup container, int position);
}
