// Stand-in for AndroidX GridLayoutManager: 3 columns, with a span size lookup giving each item's width.
package androidx.recyclerview.widget;

public class GridLayoutManager {
    /** Gives each item's span; null means 1 for every item. */
    private SpanSizeLookup spanSizeLookup;
    final int spanCount = 3;

    public GridLayoutManager() {
    }

    public void setSpanSizeLookup(SpanSizeLookup spanSizeLookup) {
        this.spanSizeLookup = spanSizeLookup;
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }

    int spanOf(int position) {
        int span = spanSizeLookup == null ? 1 : spanSizeLookup.getSpanSize(position);
        return Math.max(1, Math.min(spanCount, span));
    }
}
