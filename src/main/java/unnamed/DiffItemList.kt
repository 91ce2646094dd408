package unnamed

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** An adapter's current list: a new list replaces it and the differences reach the adapter as item changes. */
class DiffItemList<T>(private val callback: DiffUtil.ItemCallback<T>) {
    private var items: List<T> = emptyList()

    fun currentList(): List<T> = items

    fun size(): Int = items.size

    fun update(newItems: List<T>, adapter: RecyclerView.Adapter<*>) {
        val old = items
        val new = newItems.toList()
        val diff = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize() = old.size
            override fun getNewListSize() = new.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                callback.areItemsTheSame(old[oldItemPosition], new[newItemPosition])
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) =
                callback.areContentsTheSame(old[oldItemPosition], new[newItemPosition])
        })
        items = new
        diff.dispatchUpdatesTo(adapter)
    }
}
