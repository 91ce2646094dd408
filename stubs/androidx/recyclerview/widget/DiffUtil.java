// Stand-in for AndroidX DiffUtil (RecyclerView's AAR, served, not yet in the build): compares the old and new lists with the
// callback and tells the adapter which items were removed, inserted and changed (a longest-common-
// subsequence match, without move detection).
package androidx.recyclerview.widget;

import java.util.ArrayList;
import java.util.List;

public class DiffUtil {
    private DiffUtil() {}

    public abstract static class Callback {
        public abstract int getOldListSize();
        public abstract int getNewListSize();
        public abstract boolean areItemsTheSame(int oldItemPosition, int newItemPosition);
        public abstract boolean areContentsTheSame(int oldItemPosition, int newItemPosition);
        public Object getChangePayload(int oldItemPosition, int newItemPosition) { return null; }
    }

    public abstract static class ItemCallback<T> {
        public abstract boolean areItemsTheSame(T oldItem, T newItem);
        public abstract boolean areContentsTheSame(T oldItem, T newItem);
        public Object getChangePayload(T oldItem, T newItem) { return null; }
    }

    public static DiffResult calculateDiff(Callback cb) { return calculateDiff(cb, true); }

    public static DiffResult calculateDiff(Callback cb, boolean detectMoves) {
        int n = cb.getOldListSize(), m = cb.getNewListSize();
        int[][] lcs = new int[n + 1][m + 1];
        for (int i = n - 1; i >= 0; i--)
            for (int j = m - 1; j >= 0; j--)
                lcs[i][j] = cb.areItemsTheSame(i, j) ? lcs[i + 1][j + 1] + 1 : Math.max(lcs[i + 1][j], lcs[i][j + 1]);
        List<int[]> ops = new ArrayList<>(); // {kind, oldPos, newPos}: 0 same, 1 removed, 2 inserted
        int i = 0, j = 0;
        while (i < n || j < m) {
            if (i < n && j < m && cb.areItemsTheSame(i, j)) { ops.add(new int[]{0, i++, j++}); }
            else if (j < m && (i == n || lcs[i][j + 1] >= lcs[i + 1][j])) { ops.add(new int[]{2, i, j++}); }
            else { ops.add(new int[]{1, i++, j}); }
        }
        return new DiffResult(cb, ops);
    }

    public static class DiffResult {
        public static final int NO_POSITION = -1;
        private final Callback cb;
        private final List<int[]> ops;

        DiffResult(Callback cb, List<int[]> ops) { this.cb = cb; this.ops = ops; }

        public void dispatchUpdatesTo(final RecyclerView.Adapter adapter) {
            dispatchUpdatesTo(new ListUpdateCallback() {
                @Override public void onInserted(int position, int count) { adapter.notifyItemRangeInserted(position, count); }
                @Override public void onRemoved(int position, int count) { adapter.notifyItemRangeRemoved(position, count); }
                @Override public void onMoved(int fromPosition, int toPosition) { adapter.notifyItemMoved(fromPosition, toPosition); }
                @Override public void onChanged(int position, int count, Object payload) { adapter.notifyItemRangeChanged(position, count, payload); }
            });
        }

        public void dispatchUpdatesTo(ListUpdateCallback callback) {
            int pos = 0;
            for (int[] op : ops) {
                if (op[0] == 1) { callback.onRemoved(pos, 1); }
                else if (op[0] == 2) { callback.onInserted(pos, 1); pos++; }
                else {
                    if (!cb.areContentsTheSame(op[1], op[2])) callback.onChanged(pos, 1, cb.getChangePayload(op[1], op[2]));
                    pos++;
                }
            }
        }

        public int convertOldPositionToNew(int oldListPosition) {
            for (int[] op : ops) if (op[0] == 0 && op[1] == oldListPosition) return op[2];
            return NO_POSITION;
        }

        public int convertNewPositionToOld(int newListPosition) {
            for (int[] op : ops) if (op[0] == 0 && op[2] == newListPosition) return op[1];
            return NO_POSITION;
        }
    }
}
