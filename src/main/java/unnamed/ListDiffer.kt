package unnamed

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/**
 * Tells an adapter how its list changed: [submit] compares the new list with the one submitted
 * before and dispatches the moves, inserts, removals and changes to the adapter.
 */
class ListDiffer<T : Any>(private val callback: DiffUtil.ItemCallback<T>) {
    private var current: List<T> = emptyList()

    fun submit(list: List<T>, adapter: RecyclerView.Adapter<*>) {
        val old = current
        current = list
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = list.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                callback.areItemsTheSame(old[oldItemPosition], list[newItemPosition])
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                callback.areContentsTheSame(old[oldItemPosition], list[newItemPosition])
        }).dispatchUpdatesTo(adapter)
    }

    fun currentList(): List<T> = current

    /** Appends the item to the current list. */
    fun add(item: T, adapter: RecyclerView.Adapter<*>) = submit(current + item, adapter)

    /** Drops the item from the current list. */
    fun remove(item: T, adapter: RecyclerView.Adapter<*>) = submit(current - item, adapter)
}
