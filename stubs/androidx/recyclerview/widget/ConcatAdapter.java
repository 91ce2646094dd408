// Stand-in for RecyclerView's ConcatAdapter (androidx.recyclerview, an AAR): shows several adapters
// one after another as one list. Positions, view types and stable ids are mapped to and from the
// child adapters; a child's change notifications reach this adapter's observers at its offset.
package androidx.recyclerview.widget;

import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class ConcatAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public static final class Config {
        public enum StableIdMode { NO_STABLE_IDS, ISOLATED_STABLE_IDS, SHARED_STABLE_IDS }

        public final boolean isolateViewTypes;
        public final StableIdMode stableIdMode;

        Config(boolean isolateViewTypes, StableIdMode stableIdMode) {
            this.isolateViewTypes = isolateViewTypes;
            this.stableIdMode = stableIdMode;
        }

        public static final Config DEFAULT = new Config(true, StableIdMode.NO_STABLE_IDS);

        public static final class Builder {
            private boolean isolateViewTypes = true;
            private StableIdMode stableIdMode = StableIdMode.NO_STABLE_IDS;

            public Builder setIsolateViewTypes(boolean isolateViewTypes) {
                this.isolateViewTypes = isolateViewTypes;
                return this;
            }

            public Builder setStableIdMode(StableIdMode stableIdMode) {
                this.stableIdMode = stableIdMode;
                return this;
            }

            public Config build() {
                return new Config(isolateViewTypes, stableIdMode);
            }
        }
    }

    private final Config config;
    private final List<RecyclerView.Adapter> children = new ArrayList<>();
    private final Map<RecyclerView.Adapter, RecyclerView.AdapterDataObserver> childObservers = new IdentityHashMap<>();
    private final Map<Integer, RecyclerView.Adapter> typeOwners = new HashMap<>();
    private final Map<Integer, Integer> localTypes = new HashMap<>();
    private final Map<RecyclerView.Adapter, Map<Long, Long>> stableIds = new IdentityHashMap<>();
    private final Map<RecyclerView.ViewHolder, RecyclerView.Adapter> boundHolders = new IdentityHashMap<>();
    private final List<RecyclerView> recyclerViews = new ArrayList<>();
    private long nextStableId = 0;
    private int nextViewType = 0;

    public ConcatAdapter(Config config, RecyclerView.Adapter<? extends RecyclerView.ViewHolder>... adapters) {
        this.config = config;
        super.setHasStableIds(config.stableIdMode != Config.StableIdMode.NO_STABLE_IDS);
        for (RecyclerView.Adapter adapter : adapters) addAdapter(adapter);
    }

    public ConcatAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder>... adapters) {
        this(Config.DEFAULT, adapters);
    }

    public boolean addAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        if (children.contains(adapter)) return false;
        if (config.stableIdMode != Config.StableIdMode.NO_STABLE_IDS && !adapter.hasStableIds()) {
            throw new IllegalArgumentException("All sub adapters must have stable ids when stable id mode is "
                    + config.stableIdMode);
        }
        int start = getItemCount();
        children.add(adapter);
        RecyclerView.AdapterDataObserver observer = new ChildObserver(adapter);
        childObservers.put(adapter, observer);
        adapter.registerAdapterDataObserver(observer);
        for (RecyclerView recyclerView : recyclerViews) adapter.onAttachedToRecyclerView(recyclerView);
        if (adapter.getItemCount() > 0) notifyItemRangeInserted(start, adapter.getItemCount());
        return true;
    }

    public boolean removeAdapter(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter) {
        int index = children.indexOf(adapter);
        if (index < 0) return false;
        int start = offsetOf(adapter);
        children.remove(index);
        adapter.unregisterAdapterDataObserver(childObservers.remove(adapter));
        stableIds.remove(adapter);
        for (RecyclerView recyclerView : recyclerViews) adapter.onDetachedFromRecyclerView(recyclerView);
        if (adapter.getItemCount() > 0) notifyItemRangeRemoved(start, adapter.getItemCount());
        return true;
    }

    public List<? extends RecyclerView.Adapter<? extends RecyclerView.ViewHolder>> getAdapters() {
        return new ArrayList(children);
    }

    private int offsetOf(RecyclerView.Adapter adapter) {
        int offset = 0;
        for (RecyclerView.Adapter child : children) {
            if (child == adapter) return offset;
            offset += child.getItemCount();
        }
        return offset;
    }

    /** The child holding a global position, and the position inside it. */
    private Object[] locate(int position) {
        int offset = 0;
        for (RecyclerView.Adapter child : children) {
            int count = child.getItemCount();
            if (position < offset + count) return new Object[]{child, position - offset};
            offset += count;
        }
        throw new IllegalArgumentException("Cannot find wrapper for " + position);
    }

    @Override
    public int getItemCount() {
        int count = 0;
        for (RecyclerView.Adapter child : children) count += child.getItemCount();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        Object[] found = locate(position);
        RecyclerView.Adapter child = (RecyclerView.Adapter) found[0];
        int localType = child.getItemViewType((Integer) found[1]);
        if (!config.isolateViewTypes) {
            typeOwners.put(localType, child);
            return localType;
        }
        for (Map.Entry<Integer, RecyclerView.Adapter> entry : typeOwners.entrySet()) {
            if (entry.getValue() == child && localTypes.get(entry.getKey()) == localType) return entry.getKey();
        }
        int globalType = nextViewType++;
        typeOwners.put(globalType, child);
        localTypes.put(globalType, localType);
        return globalType;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.Adapter child = typeOwners.get(viewType);
        if (child == null) throw new IllegalArgumentException("Cannot find the wrapper for global view type " + viewType);
        Integer localType = config.isolateViewTypes ? localTypes.get(viewType) : viewType;
        return child.onCreateViewHolder(parent, localType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        onBindViewHolder(holder, position, new ArrayList<>());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
        Object[] found = locate(position);
        RecyclerView.Adapter child = (RecyclerView.Adapter) found[0];
        boundHolders.put(holder, child);
        child.onBindViewHolder(holder, (Integer) found[1], payloads);
    }

    @Override
    public long getItemId(int position) {
        Object[] found = locate(position);
        RecyclerView.Adapter child = (RecyclerView.Adapter) found[0];
        long localId = child.getItemId((Integer) found[1]);
        switch (config.stableIdMode) {
            case SHARED_STABLE_IDS:
                return localId;
            case ISOLATED_STABLE_IDS: {
                Map<Long, Long> ids = stableIds.get(child);
                if (ids == null) {
                    ids = new HashMap<>();
                    stableIds.put(child, ids);
                }
                Long globalId = ids.get(localId);
                if (globalId == null) {
                    globalId = nextStableId++;
                    ids.put(localId, globalId);
                }
                return globalId;
            }
            default:
                return RecyclerView.NO_ID;
        }
    }

    @Override
    public void setHasStableIds(boolean hasStableIds) {
        throw new UnsupportedOperationException("Calling setHasStableIds is not allowed on the ConcatAdapter. "
                + "Use the Config object passed in the constructor to control this behavior");
    }

    @Override
    public int findRelativeAdapterPositionIn(RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter,
            RecyclerView.ViewHolder viewHolder, int localPosition) {
        if (adapter == this) return localPosition;
        Object[] found = locate(localPosition);
        RecyclerView.Adapter child = (RecyclerView.Adapter) found[0];
        int childPosition = (Integer) found[1];
        if (child == adapter) return childPosition;
        return child.findRelativeAdapterPositionIn(adapter, viewHolder, childPosition);
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter child = boundHolders.remove(holder);
        if (child != null) child.onViewRecycled(holder);
    }

    @Override
    public boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter child = boundHolders.remove(holder);
        return child != null && child.onFailedToRecycleView(holder);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter child = boundHolders.get(holder);
        if (child != null) child.onViewAttachedToWindow(holder);
    }

    @Override
    public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
        RecyclerView.Adapter child = boundHolders.get(holder);
        if (child != null) child.onViewDetachedFromWindow(holder);
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerViews.add(recyclerView);
        for (RecyclerView.Adapter child : children) child.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        recyclerViews.remove(recyclerView);
        for (RecyclerView.Adapter child : children) child.onDetachedFromRecyclerView(recyclerView);
    }

    private final class ChildObserver extends RecyclerView.AdapterDataObserver {
        private final RecyclerView.Adapter child;

        ChildObserver(RecyclerView.Adapter child) {
            this.child = child;
        }

        @Override public void onChanged() { notifyDataSetChanged(); }

        @Override public void onItemRangeChanged(int start, int count) {
            notifyItemRangeChanged(offsetOf(child) + start, count);
        }

        @Override public void onItemRangeChanged(int start, int count, Object payload) {
            notifyItemRangeChanged(offsetOf(child) + start, count, payload);
        }

        @Override public void onItemRangeInserted(int start, int count) {
            notifyItemRangeInserted(offsetOf(child) + start, count);
        }

        @Override public void onItemRangeRemoved(int start, int count) {
            notifyItemRangeRemoved(offsetOf(child) + start, count);
        }

        @Override public void onItemRangeMoved(int from, int to, int count) {
            int offset = offsetOf(child);
            for (int i = 0; i < count; i++) notifyItemMoved(offset + from + i, offset + to + i);
        }
    }
}
