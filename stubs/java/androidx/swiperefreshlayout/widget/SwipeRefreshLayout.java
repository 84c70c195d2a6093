// Stand-in for AndroidX SwipeRefreshLayout: a container whose pull-down drag calls its OnRefreshListener.
package androidx.swiperefreshlayout.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Shows refreshing as a flat strip across the top in the set colour, unlike AndroidX, which shows
 * a round progress spinner that also follows the finger while it is pulled down; here nothing
 * moves during the drag.
 */
public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private int color = Color.GRAY;
    /** The strip shown while refreshing; made on first use. */
    private View indicator;
    private final int touchSlop;
    /** How far a pull must go, in pixels, to refresh. */
    private final float refreshDistance;
    private float startY;

    public SwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        refreshDistance = 64 * context.getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.listener = listener;
    }

    /** The first colour colours the strip. */
    public void setColorSchemeResources(int... colorResIds) {
        // Colours after the first are ignored here, unlike AndroidX, whose spinner cycles through
        // all the given colours.
        if (colorResIds.length > 0) {
            color = getContext().getColor(colorResIds[0]);
            if (indicator != null) {
                indicator.setBackgroundColor(color);
            }
        }
    }

    public void setRefreshing(boolean refreshing) {
        this.refreshing = refreshing;
        if (refreshing && indicator == null) {
            indicator = new View(getContext());
            indicator.setBackgroundColor(color);
            addView(indicator, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) (refreshDistance / 16), Gravity.TOP));
        }
        if (indicator != null) {
            indicator.setVisibility(refreshing ? View.VISIBLE : View.GONE);
            indicator.bringToFront();
        }
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    /** Takes the gesture from the content once it is a downward drag and the content is at its top. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
            return false;
        }
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getY() - startY > touchSlop
                && !contentCanScrollUp();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            startY = ev.getY();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP && !refreshing
                && ev.getY() - startY > refreshDistance) {
            setRefreshing(true);
            if (listener != null) {
                listener.onRefresh();
            }
        }
        return true;
    }

    private boolean contentCanScrollUp() {
        for (int n = 0; n < getChildCount(); n++) {
            if (getChildAt(n) != indicator && getChildAt(n).canScrollVertically(-1)) {
                return true;
            }
        }
        return false;
    }
}
