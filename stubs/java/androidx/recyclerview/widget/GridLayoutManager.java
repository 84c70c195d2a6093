// Stand-in for AndroidX GridLayoutManager: 3 columns, with a span lookup (K) giving each item's width.
package androidx.recyclerview.widget;

public class GridLayoutManager {
    /** Gives each item's span; null means 1 for every item. */
    public SpanSizeLookup K;
    final int spanCount = 3;

    public GridLayoutManager() {
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }

    int spanOf(int position) {
        int span = K == null ? 1 : K.getSpanSize(position);
        return Math.max(1, Math.min(spanCount, span));
    }
}
