// Stand-in for AndroidX ViewPager: shows the adapter's current page; swipes and setCurrentItem change it.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;

/**
 * Holds only the current page, with no pages built ahead and no sliding between them, unlike
 * AndroidX ViewPager, which keeps neighbouring pages (one on each side by default) and scrolls to
 * the new page.
 */
public class ViewPager extends FrameLayout {
    /** Page-change listener: scrolling, a new selected page, a new scroll state. */
    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageSelected(int position);

        void onPageScrollStateChanged(int state);
    }

    private final ArrayList<OnPageChangeListener> listeners = new ArrayList<>();
    private PagerAdapter adapter;
    private int current;
    /** The shown page's key (from the adapter's instantiateItem), or null. */
    private Object page;
    private final int touchSlop;
    private float startX;
    private float startY;

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void addOnPageChangeListener(OnPageChangeListener listener) {
        listeners.add(listener);
    }

    public void setAdapter(PagerAdapter adapter) {
        removePage();
        this.adapter = adapter;
        current = 0;
        DataSetObserver observer = new DataSetObserver() {
            @Override
            public void onChanged() {
                dataChanged();
            }
        };
        adapter.setViewPagerObserver(observer);
        showPage();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == current && page != null) {
            return;
        }
        removePage();
        current = item;
        showPage();
        // Only onPageSelected is ever called here, unlike AndroidX, which also reports
        // onPageScrolled and onPageScrollStateChanged as pages move.
        for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
            listener.onPageSelected(item);
        }
    }

    private void showPage() {
        if (adapter.getCount() > 0) {
            page = adapter.instantiateItem(this, current);
        }
    }

    private void removePage() {
        if (page != null) {
            adapter.destroyItem(this, current, page);
            page = null;
        }
    }

    /** Keeps the current item in range and recreates its page (unless the adapter keeps pages). */
    private void dataChanged() {
        int count = adapter.getCount();
        int item = Math.max(0, Math.min(current, count - 1));
        boolean moved = item != current;
        if (!moved && page != null && count > 0 && adapter.getItemPosition(page) != PagerAdapter.POSITION_NONE) {
            return;
        }
        removePage();
        current = item;
        showPage();
        if (moved && count > 0) {
            for (OnPageChangeListener listener : new ArrayList<>(listeners)) {
                listener.onPageSelected(item);
            }
        }
    }

    /** Takes the gesture from the page once it is a mostly horizontal drag. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
            startY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && isSwipe(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startX = ev.getX();
            startY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && isSwipe(ev)) {
            // Right-to-left shows the next page, left-to-right the previous one.
            setCurrentItem(ev.getX() < startX ? current + 1 : current - 1);
        }
        return true;
    }

    /**
     * Any mostly horizontal drag past touch slop turns the page, unlike AndroidX, which also
     * weighs the fling speed and how far the page was dragged.
     */
    private boolean isSwipe(MotionEvent ev) {
        float dx = Math.abs(ev.getX() - startX);
        return dx > touchSlop && dx > Math.abs(ev.getY() - startY);
    }
}
