// Stand-in for AndroidX RecyclerView: a scrolling grid that creates and binds a holder per adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

public class RecyclerView extends ScrollView {
    /** The adapter: item count a(), holder creation d(parent), binding c(holder, position). */
    public abstract static class d_2 {
        public d_2() {
        }

        public abstract int a();

        public abstract z_2 d(RecyclerView parent);

        public abstract void c(z_2 holder, int position);
    }

    /** A view holder: the item view a. */
    public abstract static class z_2 {
        public final View a;

        public z_2(View itemView) {
            this.a = itemView;
        }
    }

    /** One horizontal LinearLayout per grid row. */
    private final LinearLayout rows;
    private GridLayoutManager layoutManager = new GridLayoutManager();

    public RecyclerView(Context context) {
        this(context, null);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setLayoutManager(GridLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
    }

    /** Replaces the grid with every item of adapter, each created and bound in order. */
    public void setAdapter(d_2 adapter) {
        rows.removeAllViews();
        LinearLayout row = null;
        int used = 0;
        int count = adapter.a();
        for (int position = 0; position < count; position++) {
            z_2 holder = adapter.d(this);
            adapter.c(holder, position);
            int span = layoutManager.spanOf(position);
            if (row == null || used + span > layoutManager.spanCount) {
                row = new LinearLayout(getContext());
                row.setWeightSum(layoutManager.spanCount);
                rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                used = 0;
            }
            row.addView(holder.a, cellParams(holder.a.getLayoutParams(), span));
            used += span;
        }
    }

    private static LinearLayout.LayoutParams cellParams(ViewGroup.LayoutParams itemParams, int span) {
        LinearLayout.LayoutParams params;
        if (itemParams instanceof ViewGroup.MarginLayoutParams) {
            params = new LinearLayout.LayoutParams((ViewGroup.MarginLayoutParams) itemParams);
        } else if (itemParams != null) {
            params = new LinearLayout.LayoutParams(itemParams);
        } else {
            params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        params.width = 0;
        params.weight = span;
        return params;
    }
}
