package unnamed

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** An adapter's current list over ListDiffer: a new list replaces it and the differences reach the adapter as item changes. */
class DiffItemList<T : Any>(callback: DiffUtil.ItemCallback<T>) {
    private val differ = ListDiffer(callback)

    fun currentList(): List<T> = differ.currentList()

    fun size(): Int = differ.currentList().size

    fun update(newItems: List<T>, adapter: RecyclerView.Adapter<*>) = differ.submit(newItems.toList(), adapter)
}
