// Stand-in for AndroidX ViewPager2 (an AAR, served, not yet in the build): pages are the items of an inner horizontal
// RecyclerView (held in mRecyclerView, as the library's), each the pager's size; the current page
// lies in the pager's bounds, the others beside it. Setting the current item tells the callbacks.
package androidx.viewpager2.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import java.util.ArrayList;
import java.util.List;

public final class ViewPager2 extends ViewGroup {
    public static final int OFFSCREEN_PAGE_LIMIT_DEFAULT = -1;

    private final RecyclerView mRecyclerView;
    private final List<OnPageChangeCallback> callbacks = new ArrayList<>();
    private int mCurrentItem;
    private int mOffscreenPageLimit = OFFSCREEN_PAGE_LIMIT_DEFAULT;
    private final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
        @Override public void onChanged() { clampCurrentItem(); }
        @Override public void onItemRangeInserted(int positionStart, int itemCount) { clampCurrentItem(); }
        @Override public void onItemRangeRemoved(int positionStart, int itemCount) { clampCurrentItem(); }
    };

    public ViewPager2(Context context) { this(context, null); }

    public ViewPager2(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRecyclerView = new PagesView(context);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        addView(mRecyclerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(RecyclerView.Adapter adapter) {
        RecyclerView.Adapter old = mRecyclerView.getAdapter();
        if (old != null) old.unregisterAdapterDataObserver(observer);
        mRecyclerView.setAdapter(adapter);
        mCurrentItem = 0;
        if (adapter != null) adapter.registerAdapterDataObserver(observer);
        clampCurrentItem();
    }

    public RecyclerView.Adapter getAdapter() { return mRecyclerView.getAdapter(); }

    public int getOffscreenPageLimit() { return mOffscreenPageLimit; }

    /** Kept as asked: every page of the adapter is bound here, so all stand ready beside the current one. */
    public void setOffscreenPageLimit(int limit) {
        if (limit < 1 && limit != OFFSCREEN_PAGE_LIMIT_DEFAULT) throw new IllegalArgumentException("Offscreen page limit must be OFFSCREEN_PAGE_LIMIT_DEFAULT or a number > 0");
        mOffscreenPageLimit = limit;
    }

    public int getCurrentItem() { return mCurrentItem; }

    public void setCurrentItem(int item) { setCurrentItem(item, true); }

    /** Moves to the page (clamped to the adapter's); a move to another page is told to the callbacks. */
    public void setCurrentItem(int item, boolean smoothScroll) {
        RecyclerView.Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() <= 0) return;
        int target = Math.max(0, Math.min(item, adapter.getItemCount() - 1));
        if (target == mCurrentItem) return;
        mCurrentItem = target;
        mRecyclerView.requestLayout();
        for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) {
            callback.onPageScrolled(target, 0f, 0);
            callback.onPageSelected(target);
        }
    }

    private void clampCurrentItem() {
        RecyclerView.Adapter adapter = getAdapter();
        int count = adapter == null ? 0 : adapter.getItemCount();
        int clamped = Math.max(0, Math.min(mCurrentItem, count - 1));
        if (clamped != mCurrentItem) {
            mCurrentItem = clamped;
            for (OnPageChangeCallback callback : new ArrayList<>(callbacks)) callback.onPageSelected(clamped);
        }
        mRecyclerView.requestLayout();
    }

    public void registerOnPageChangeCallback(OnPageChangeCallback callback) { callbacks.add(callback); }

    public void unregisterOnPageChangeCallback(OnPageChangeCallback callback) { callbacks.remove(callback); }

    @Override protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        mRecyclerView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        setMeasuredDimension(width, height);
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mRecyclerView.layout(0, 0, r - l, b - t);
    }

    /** The pages: each measured to the pager's size, laid out side by side from the current one. */
    private final class PagesView extends RecyclerView {
        PagesView(Context context) { super(context); }

        @Override protected void onMeasure(int widthSpec, int heightSpec) {
            super.onMeasure(widthSpec, heightSpec);
            int width = MeasureSpec.getSize(widthSpec), height = MeasureSpec.getSize(heightSpec);
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            }
            setMeasuredDimension(width, height);
        }

        @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
            super.onLayout(changed, l, t, r, b);
            int width = r - l, height = b - t;
            for (int i = 0; i < getChildCount(); i++) {
                View page = getChildAt(i);
                int left = (getChildAdapterPosition(page) - mCurrentItem) * width;
                page.layout(left, 0, left + width, height);
            }
        }
    }

    /** The pager's events: a page scrolled to, selected, or the scroll's state. */
    public abstract static class OnPageChangeCallback {
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}
        public void onPageSelected(int position) {}
        public void onPageScrollStateChanged(int state) {}
    }
}
