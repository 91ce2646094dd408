// Stand-in for AndroidX RecyclerView (an AAR, served, not yet in the build): a list view that really creates, binds and
// lays out its adapter's items (all of them, vertically or horizontally; no recycling or scrolling physics).
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RecyclerView extends ViewGroup {
    public static final int NO_POSITION = -1;
    public static final long NO_ID = -1;
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    public static final int INVALID_TYPE = -1;
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SETTLING = 2;

    private Adapter adapter;
    private LayoutManager layoutManager;
    private ItemAnimator itemAnimator = new SimpleItemAnimator();
    private final List<ItemDecoration> decorations = new ArrayList<>();
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final List<OnItemTouchListener> touchListeners = new ArrayList<>();
    private final List<ViewHolder> holders = new ArrayList<>();
    private final State state = new State();
    private boolean dirty = true;
    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override public void onChanged() { markDirty(); }
        @Override public void onItemRangeChanged(int positionStart, int itemCount) { markDirty(); }
        @Override public void onItemRangeInserted(int positionStart, int itemCount) { markDirty(); }
        @Override public void onItemRangeRemoved(int positionStart, int itemCount) { markDirty(); }
        @Override public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) { markDirty(); }
    };

    public RecyclerView(Context context) { this(context, null); }
    public RecyclerView(Context context, AttributeSet attrs) { this(context, attrs, 0); }
    public RecyclerView(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); setWillNotDraw(false); }

    private void markDirty() { dirty = true; requestLayout(); invalidate(); }

    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) { this.adapter.unregisterAdapterDataObserver(observer); this.adapter.onDetachedFromRecyclerView(this); }
        this.adapter = adapter;
        if (adapter != null) { adapter.registerAdapterDataObserver(observer); adapter.onAttachedToRecyclerView(this); }
        markDirty();
    }
    public Adapter getAdapter() { return adapter; }
    public void swapAdapter(Adapter adapter, boolean removeAndRecycleExistingViews) { setAdapter(adapter); }

    public void setLayoutManager(LayoutManager layout) { layoutManager = layout; if (layout != null) layout.recyclerView = this; markDirty(); }
    public LayoutManager getLayoutManager() { return layoutManager; }
    public void setItemAnimator(ItemAnimator animator) { itemAnimator = animator; }
    public ItemAnimator getItemAnimator() { return itemAnimator; }
    public void setHasFixedSize(boolean hasFixedSize) {}
    public void setNestedScrollingEnabled(boolean enabled) {}
    /** The item view cache's size, held as asked (the default 2, as the library's); every item is bound here, none cached. */
    private int mRequestedCacheMax = 2;
    public void setItemViewCacheSize(int size) { mRequestedCacheMax = size; }
    public void setRecycledViewPool(RecycledViewPool pool) {}
    public RecycledViewPool getRecycledViewPool() { return new RecycledViewPool(); }

    public void addItemDecoration(ItemDecoration decor) { decorations.add(decor); markDirty(); }
    public void addItemDecoration(ItemDecoration decor, int index) { decorations.add(index < 0 ? decorations.size() : index, decor); markDirty(); }
    public void removeItemDecoration(ItemDecoration decor) { decorations.remove(decor); markDirty(); }
    public int getItemDecorationCount() { return decorations.size(); }
    public ItemDecoration getItemDecorationAt(int index) { return decorations.get(index); }
    public void invalidateItemDecorations() { markDirty(); }

    public void addOnScrollListener(OnScrollListener listener) { scrollListeners.add(listener); }
    public void removeOnScrollListener(OnScrollListener listener) { scrollListeners.remove(listener); }
    public void clearOnScrollListeners() { scrollListeners.clear(); }
    public void addOnItemTouchListener(OnItemTouchListener listener) { touchListeners.add(listener); }
    public void removeOnItemTouchListener(OnItemTouchListener listener) { touchListeners.remove(listener); }

    public int getScrollState() { return SCROLL_STATE_IDLE; }
    public void stopScroll() {}
    public void scrollToPosition(int position) { if (layoutManager != null) layoutManager.scrollToPosition(position); }
    public void smoothScrollToPosition(int position) { scrollToPosition(position); }
    public void smoothScrollBy(int dx, int dy) { scrollBy(dx, dy); }
    public boolean isComputingLayout() { return false; }
    public boolean isAnimating() { return false; }
    public boolean hasPendingAdapterUpdates() { return dirty; }

    public ViewHolder getChildViewHolder(View child) {
        for (ViewHolder holder : holders) if (holder.itemView == child) return holder;
        return null;
    }
    public ViewHolder findContainingViewHolder(View view) {
        View current = view;
        while (current != null) {
            if (current.getParent() == this) return getChildViewHolder(current);
            current = current.getParent() instanceof View ? (View) current.getParent() : null;
        }
        return null;
    }
    public int getChildAdapterPosition(View child) { ViewHolder h = getChildViewHolder(child); return h == null ? NO_POSITION : h.position; }
    public int getChildLayoutPosition(View child) { return getChildAdapterPosition(child); }
    public void getDecoratedBoundsWithMargins(View view, android.graphics.Rect outBounds) {
        android.view.ViewGroup.LayoutParams lp = view.getLayoutParams();
        android.view.ViewGroup.MarginLayoutParams m = lp instanceof android.view.ViewGroup.MarginLayoutParams ? (android.view.ViewGroup.MarginLayoutParams) lp : null;
        outBounds.set(view.getLeft() - (m == null ? 0 : m.leftMargin), view.getTop() - (m == null ? 0 : m.topMargin),
                view.getRight() + (m == null ? 0 : m.rightMargin), view.getBottom() + (m == null ? 0 : m.bottomMargin));
    }
    public ViewHolder findViewHolderForAdapterPosition(int position) { bindAll(); for (ViewHolder h : holders) if (h.position == position) return h; return null; }
    public ViewHolder findViewHolderForLayoutPosition(int position) { return findViewHolderForAdapterPosition(position); }
    public ViewHolder findViewHolderForItemId(long id) { bindAll(); for (ViewHolder h : holders) if (h.itemId == id && id != NO_ID) return h; return null; }

    /** Creates and binds a holder for every item; a holder keeps its view when its type stays. */
    private void bindAll() {
        if (!dirty) return;
        dirty = false;
        List<ViewHolder> old = new ArrayList<>(holders);
        holders.clear();
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getItemCount();
        state.itemCount = count;
        for (int i = 0; i < count; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder holder = null;
            for (ViewHolder candidate : old) if (candidate.itemViewType == type) { holder = candidate; break; }
            if (holder != null) { old.remove(holder); adapter.onViewRecycled(holder); } else holder = adapter.createViewHolder(this, type);
            adapter.bindViewHolder(holder, i);
            holders.add(holder);
            holder.owner = this;
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (holder.itemView.getParent() instanceof ViewGroup) ((ViewGroup) holder.itemView.getParent()).removeView(holder.itemView);
            addView(holder.itemView, lp instanceof LayoutParams ? lp : generateDefaultLayoutParams());
            adapter.onViewAttachedToWindow(holder);
        }
        for (ViewHolder gone : old) { gone.owner = null; adapter.onViewRecycled(gone); }
    }

    private boolean vertical() { return !(layoutManager instanceof LinearLayoutManager) || ((LinearLayoutManager) layoutManager).getOrientation() == VERTICAL; }

    @Override protected void onMeasure(int widthSpec, int heightSpec) {
        bindAll();
        int width = MeasureSpec.getSize(widthSpec), height = MeasureSpec.getSize(heightSpec);
        int total = 0;
        Rect offsets = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            offsets.setEmpty();
            for (ItemDecoration d : decorations) d.getItemOffsets(offsets, child, this, state);
            if (vertical()) {
                child.measure(getChildMeasureSpec(widthSpec, offsets.left + offsets.right, child.getLayoutParams().width), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                total += child.getMeasuredHeight() + offsets.top + offsets.bottom;
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), getChildMeasureSpec(heightSpec, offsets.top + offsets.bottom, child.getLayoutParams().height));
                total += child.getMeasuredWidth() + offsets.left + offsets.right;
            }
        }
        if (vertical() && MeasureSpec.getMode(heightSpec) != MeasureSpec.EXACTLY) height = MeasureSpec.getMode(heightSpec) == MeasureSpec.AT_MOST ? Math.min(total, height) : total;
        if (!vertical() && MeasureSpec.getMode(widthSpec) != MeasureSpec.EXACTLY) width = MeasureSpec.getMode(widthSpec) == MeasureSpec.AT_MOST ? Math.min(total, width) : total;
        setMeasuredDimension(width, height);
    }

    @Override protected void onLayout(boolean changed, int l, int t, int r, int b) {
        bindAll();
        int offset = 0;
        Rect offsets = new Rect();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            offsets.setEmpty();
            for (ItemDecoration d : decorations) d.getItemOffsets(offsets, child, this, state);
            if (vertical()) {
                int top = offset + offsets.top;
                child.layout(offsets.left, top, offsets.left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
                offset = top + child.getMeasuredHeight() + offsets.bottom;
            } else {
                int left = offset + offsets.left;
                child.layout(left, offsets.top, left + child.getMeasuredWidth(), offsets.top + child.getMeasuredHeight());
                offset = left + child.getMeasuredWidth() + offsets.right;
            }
        }
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) listener.onScrolled(this, 0, 0);
    }

    @Override public void onDraw(Canvas c) {
        super.onDraw(c);
        for (ItemDecoration d : decorations) d.onDraw(c, this, state);
    }

    @Override public void draw(Canvas c) {
        super.draw(c);
        for (ItemDecoration d : decorations) d.onDrawOver(c, this, state);
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent e) {
        for (OnItemTouchListener listener : touchListeners) if (listener.onInterceptTouchEvent(this, e)) return true;
        return super.onInterceptTouchEvent(e);
    }

    @Override protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return vertical() ? new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT) : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
    }
    @Override public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) { return new LayoutParams(getContext(), attrs); }
    @Override protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) { return new LayoutParams(p); }
    @Override protected boolean checkLayoutParams(ViewGroup.LayoutParams p) { return p instanceof LayoutParams; }

    public static class State {
        int itemCount;
        public int getItemCount() { return itemCount; }
        public boolean isPreLayout() { return false; }
        public boolean didStructureChange() { return false; }
    }

    public static class RecycledViewPool {
        public void setMaxRecycledViews(int viewType, int max) {}
        public void clear() {}
    }

    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public LayoutParams(Context c, AttributeSet attrs) { super(c, attrs); }
        public LayoutParams(int width, int height) { super(width, height); }
        public LayoutParams(ViewGroup.LayoutParams source) { super(source); }
    }

    public abstract static class LayoutManager {
        RecyclerView recyclerView;
        public boolean canScrollVertically() { return false; }
        public boolean canScrollHorizontally() { return false; }
        public void scrollToPosition(int position) {}
        /** The layout's state to restore later (the base layout keeps none, as the real one). */
        public android.os.Parcelable onSaveInstanceState() { return null; }
        public void onRestoreInstanceState(android.os.Parcelable state) {}
        public int getItemCount() { return recyclerView == null || recyclerView.adapter == null ? 0 : recyclerView.adapter.getItemCount(); }
        public int getChildCount() { return recyclerView == null ? 0 : recyclerView.getChildCount(); }
        public View getChildAt(int index) { return recyclerView == null ? null : recyclerView.getChildAt(index); }
        public View findViewByPosition(int position) { ViewHolder h = recyclerView == null ? null : recyclerView.findViewHolderForAdapterPosition(position); return h == null ? null : h.itemView; }
        public void getTransformedBoundingBox(View child, boolean includeDecorInsets, android.graphics.Rect out) {
            out.set(0, 0, child.getWidth(), child.getHeight());
            android.graphics.RectF r = new android.graphics.RectF(out);
            child.getMatrix().mapRect(r);
            out.set((int) Math.floor(r.left + child.getLeft()), (int) Math.floor(r.top + child.getTop()),
                    (int) Math.ceil(r.right + child.getLeft()), (int) Math.ceil(r.bottom + child.getTop()));
        }
        public int getDecoratedTop(View child) { return child.getTop(); }
        public int getPosition(View view) { return recyclerView == null ? NO_POSITION : recyclerView.getChildAdapterPosition(view); }
        public void requestLayout() { if (recyclerView != null) recyclerView.requestLayout(); }
        public boolean isAttachedToWindow() { return recyclerView != null && recyclerView.isAttachedToWindow(); }
    }

    public abstract static class ViewHolder {
        public final View itemView;
        int position = NO_POSITION;
        int itemViewType = INVALID_TYPE;
        long itemId = NO_ID;
        boolean recyclable = true;
        RecyclerView owner;

        public ViewHolder(View itemView) {
            if (itemView == null) throw new IllegalArgumentException("itemView may not be null");
            this.itemView = itemView;
        }
        public final int getAdapterPosition() { return owner == null ? NO_POSITION : position; }
        public final int getBindingAdapterPosition() { return getAdapterPosition(); }
        public final int getAbsoluteAdapterPosition() { return getAdapterPosition(); }
        public final int getLayoutPosition() { return position; }
        public final int getOldPosition() { return NO_POSITION; }
        public final int getItemViewType() { return itemViewType; }
        public final long getItemId() { return itemId; }
        public final boolean isRecyclable() { return recyclable; }
        public final void setIsRecyclable(boolean recyclable) { this.recyclable = recyclable; }
        @Override public String toString() { return getClass().getSimpleName() + "{position=" + position + "}"; }
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        private final List<AdapterDataObserver> observers = new ArrayList<>();
        private boolean stableIds;

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);
        public abstract void onBindViewHolder(VH holder, int position);
        public void onBindViewHolder(VH holder, int position, List<Object> payloads) { onBindViewHolder(holder, position); }
        public abstract int getItemCount();
        public int getItemViewType(int position) { return 0; }
        public long getItemId(int position) { return NO_ID; }
        public void setHasStableIds(boolean hasStableIds) { stableIds = hasStableIds; }
        public final boolean hasStableIds() { return stableIds; }
        public void onViewRecycled(VH holder) {}
        public boolean onFailedToRecycleView(VH holder) { return false; }
        public void onViewAttachedToWindow(VH holder) {}
        public void onViewDetachedFromWindow(VH holder) {}
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {}
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {}
        /** The position in the given adapter of an item at localPosition here (ConcatAdapter looks into its children). */
        public int findRelativeAdapterPositionIn(Adapter<? extends ViewHolder> adapter, ViewHolder viewHolder, int localPosition) { return adapter == this ? localPosition : NO_POSITION; }

        public final VH createViewHolder(ViewGroup parent, int viewType) {
            VH holder = onCreateViewHolder(parent, viewType);
            holder.itemViewType = viewType;
            return holder;
        }
        public final void bindViewHolder(VH holder, int position) {
            holder.position = position;
            if (stableIds) holder.itemId = getItemId(position);
            onBindViewHolder(holder, position, Collections.emptyList());
        }

        public void registerAdapterDataObserver(AdapterDataObserver observer) { observers.add(observer); }
        public void unregisterAdapterDataObserver(AdapterDataObserver observer) { observers.remove(observer); }
        public final boolean hasObservers() { return !observers.isEmpty(); }
        public final void notifyDataSetChanged() { for (AdapterDataObserver o : new ArrayList<>(observers)) o.onChanged(); }
        public final void notifyItemChanged(int position) { notifyItemRangeChanged(position, 1); }
        public final void notifyItemChanged(int position, Object payload) { notifyItemRangeChanged(position, 1, payload); }
        public final void notifyItemRangeChanged(int start, int count) { for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeChanged(start, count); }
        public final void notifyItemRangeChanged(int start, int count, Object payload) { for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeChanged(start, count, payload); }
        public final void notifyItemInserted(int position) { notifyItemRangeInserted(position, 1); }
        public final void notifyItemRangeInserted(int start, int count) { for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeInserted(start, count); }
        public final void notifyItemRemoved(int position) { notifyItemRangeRemoved(position, 1); }
        public final void notifyItemRangeRemoved(int start, int count) { for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeRemoved(start, count); }
        public final void notifyItemMoved(int from, int to) { for (AdapterDataObserver o : new ArrayList<>(observers)) o.onItemRangeMoved(from, to, 1); }
    }

    public abstract static class AdapterDataObserver {
        public void onChanged() {}
        public void onItemRangeChanged(int positionStart, int itemCount) {}
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) { onItemRangeChanged(positionStart, itemCount); }
        public void onItemRangeInserted(int positionStart, int itemCount) {}
        public void onItemRangeRemoved(int positionStart, int itemCount) {}
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {}
    }

    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {}
        public void onDrawOver(Canvas c, RecyclerView parent, State state) {}
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) { outRect.set(0, 0, 0, 0); }
    }

    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {}
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {}
    }

    public interface OnItemTouchListener {
        boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e);
        void onTouchEvent(RecyclerView rv, MotionEvent e);
        void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
    }

    public static class ItemAnimator {
        public long getAddDuration() { return 0; }
        public long getRemoveDuration() { return 0; }
        public long getMoveDuration() { return 0; }
        public long getChangeDuration() { return 0; }
        public void setAddDuration(long d) {}
        public void setRemoveDuration(long d) {}
        public void setMoveDuration(long d) {}
        public void setChangeDuration(long d) {}
        public boolean isRunning() { return false; }
        public void endAnimations() {}
    }
}
