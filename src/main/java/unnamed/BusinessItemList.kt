/*
 * Keeps an ordered, mutable list of business items and republishes it through a replaying shared
 * flow after each change. Every mutating method edits the backing list and then calls
 * notifyChanged, so collectors see the newest contents. Readers of getItems get a live read-only
 * view of the same list, not a snapshot.
 */
package unnamed

import com.yandex.messaging.internal.entities.BusinessItem
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class BusinessItemList {
    private val items = mutableListOf<BusinessItem>()
    private val itemsView: List<BusinessItem> = items
    /**
     * With replay 1 and DROP_OLDEST, tryEmit never suspends or fails, and a late collector gets
     * the latest list at once. Each emission carries the same list object.
     */
    private val itemsFlow = MutableSharedFlow<List<BusinessItem>>(replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST).also {
        it.tryEmit(itemsView)
    }
    private val itemsFlowReadOnly: SharedFlow<List<BusinessItem>> = itemsFlow

    /**
     * Only the first item with a matching uuid is removed. notifyChanged runs even when nothing
     * matched.
     */
    fun removeByUuid(uuid: String) {
        val i = items.iterator()
        while (i.hasNext()) {
            val item = i.next()
            if (item.uuid() == uuid) {
                i.remove()
                break
            }
        }
        notifyChanged()
    }

    fun containsUuid(uuid: String): Boolean = items.any { it.uuid() == uuid }

    fun getItems(): List<BusinessItem> = itemsView

    fun insertItem(position: Int, item: BusinessItem) {
        items.add(position, item)
        notifyChanged()
    }

    /**
     * Precondition: the list is already sorted by this same comparator. binarySearch returns
     * -(insertionPoint) - 1 for a missing element, so -3 becomes index 2. An equal element that is
     * found is put at that element's index, ahead of it.
     */
    fun insertSorted(item: BusinessItem, comparator: Comparator<BusinessItem>) {
        val index = items.binarySearch(
            element = item,
            comparator = comparator
        ).let {
            if (it < 0) {
                -(it + 1)
            } else {
                it
            }
        }

        insertItem(
            position = index,
            item = item
        )
    }

    fun addAllItems(items: List<BusinessItem>) {
        this.items.addAll(items)
        notifyChanged()
    }

    fun clearItems() {
        items.clear()
        notifyChanged()
    }

    private fun notifyChanged() {
        itemsFlow.tryEmit(itemsView)
    }
}
