// Stand-in for AndroidX GridLayoutManager (RecyclerView's AAR, served, not yet in the build): span count and span lookup
// (the stand-in RecyclerView lays items out in one column).
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    private int spanCount;
    private SpanSizeLookup spanSizeLookup = new DefaultSpanSizeLookup();

    public GridLayoutManager(Context context, int spanCount) { super(context); this.spanCount = spanCount; }
    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) { super(context, orientation, reverseLayout); this.spanCount = spanCount; }

    public int getSpanCount() { return spanCount; }
    public void setSpanCount(int spanCount) { this.spanCount = spanCount; requestLayout(); }
    public SpanSizeLookup getSpanSizeLookup() { return spanSizeLookup; }
    public void setSpanSizeLookup(SpanSizeLookup lookup) { spanSizeLookup = lookup; }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
        public int getSpanIndex(int position, int spanCount) { return 0; }
        public void setSpanIndexCacheEnabled(boolean enabled) {}
    }

    public static final class DefaultSpanSizeLookup extends SpanSizeLookup {
        @Override public int getSpanSize(int position) { return 1; }
    }
}
