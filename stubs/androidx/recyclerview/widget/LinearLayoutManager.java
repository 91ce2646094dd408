// Stand-in for AndroidX LinearLayoutManager (RecyclerView's AAR, served, not yet in the build): orientation and the
// visible-item queries, answered from the items RecyclerView laid out.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;

    private int orientation;
    private boolean reverseLayout;
    private boolean stackFromEnd;
    private boolean recycleChildrenOnDetach;

    public LinearLayoutManager(Context context) { this(context, VERTICAL, false); }
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) { this.orientation = orientation; this.reverseLayout = reverseLayout; }
    public LinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) { this(context); }

    public int getOrientation() { return orientation; }
    public void setOrientation(int orientation) { this.orientation = orientation; requestLayout(); }
    public boolean getReverseLayout() { return reverseLayout; }
    public void setReverseLayout(boolean reverseLayout) { this.reverseLayout = reverseLayout; requestLayout(); }
    public boolean getStackFromEnd() { return stackFromEnd; }
    public void setStackFromEnd(boolean stackFromEnd) { this.stackFromEnd = stackFromEnd; requestLayout(); }
    public boolean getRecycleChildrenOnDetach() { return recycleChildrenOnDetach; }
    public void setRecycleChildrenOnDetach(boolean recycleChildrenOnDetach) { this.recycleChildrenOnDetach = recycleChildrenOnDetach; }
    @Override public boolean canScrollVertically() { return orientation == VERTICAL; }
    @Override public boolean canScrollHorizontally() { return orientation == HORIZONTAL; }
    public void scrollToPositionWithOffset(int position, int offset) { scrollToPosition(position); }

    private boolean visible(View child, boolean completely) {
        if (recyclerView == null) return false;
        Rect parent = new Rect(0, 0, recyclerView.getWidth(), recyclerView.getHeight());
        Rect item = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
        return completely ? parent.contains(item) : Rect.intersects(parent, item);
    }

    private int find(boolean first, boolean completely) {
        int count = getChildCount();
        for (int k = 0; k < count; k++) {
            View child = getChildAt(first ? k : count - 1 - k);
            if (visible(child, completely)) return getPosition(child);
        }
        return RecyclerView.NO_POSITION;
    }

    public int findFirstVisibleItemPosition() { return find(true, false); }
    public int findLastVisibleItemPosition() { return find(false, false); }
    public int findFirstCompletelyVisibleItemPosition() { return find(true, true); }
    public int findLastCompletelyVisibleItemPosition() { return find(false, true); }
}
