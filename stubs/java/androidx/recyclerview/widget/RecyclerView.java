// Stand-in for AndroidX RecyclerView: a scrolling grid that creates and binds a holder per adapter item.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

/**
 * Extends ScrollView and builds a view for every item, unlike AndroidX, which extends ViewGroup
 * and creates and recycles holders only for visible items.
 */
public class RecyclerView extends ScrollView {
    /** The adapter: its item count, and a holder created and bound per item. */
    public abstract static class Adapter<VH extends ViewHolder> {
        public Adapter() {
        }

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);
    }

    /** A view holder: the item view. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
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
    public <VH extends ViewHolder> void setAdapter(Adapter<VH> adapter) {
        rows.removeAllViews();
        LinearLayout row = null;
        int used = 0;
        int count = adapter.getItemCount();
        for (int position = 0; position < count; position++) {
            // Passes view type 0 for every item, unlike AndroidX, which asks the adapter's
            // getItemViewType.
            VH holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, position);
            int span = layoutManager.spanOf(position);
            if (row == null || used + span > layoutManager.spanCount) {
                row = new LinearLayout(getContext());
                row.setWeightSum(layoutManager.spanCount);
                rows.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                used = 0;
            }
            row.addView(holder.itemView, cellParams(holder.itemView.getLayoutParams(), span));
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
