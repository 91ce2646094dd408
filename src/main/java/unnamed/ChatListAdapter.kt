/*
 * RecyclerView adapter for chat list items, where a private DiffUtil callback keeps the previous
 * and current lists and turns each submitted list into item-level notifications. Binding tags each
 * row's container with whether it is the first non-favorite after a favorite. The diff treats a
 * change in that flag as a content change, so the row is rebound. A compact flag selects between
 * two layouts through the view type.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.yandex.messaging.ui.chatlist.BaseChatItemViewHolder

class ChatListAdapter(
    private val viewHolderFactory: ChatItemComponent.Factory
) : RecyclerView.Adapter<BaseChatItemViewHolder>() {

    /**
     * True selects the compact layout; change it only through setCompact so that rows are
     * refreshed.
     */
    private var compact = false
    /**
     * Holds the displayed list; item count and binding both read its currentList.
     */
    private val diffState = DiffCallback(this)

    override fun getItemCount(): Int {
        return diffState.currentList.size
    }

    override fun onBindViewHolder(holder: BaseChatItemViewHolder, position: Int) {
        val chatItem: ChatListItem = diffState.currentList[position]
        holder.bind(chatItem)

        // Tags the first non-favorite item that directly follows a favorite, which marks the
        // section boundary. Position 0 has no predecessor and is never tagged as the boundary.
        if (position > 0) {
            val currentFavorite = chatItem.isFavorite()
            val previousFavorite = diffState.currentList[position - 1].isFavorite()

            val isFirstRegular = !currentFavorite && previousFavorite
            holder.containerView().setTag(ViewIds.firstRegularItemTag, isFirstRegular)
        } else {
            holder.containerView().setTag(ViewIds.firstRegularItemTag, false)
        }
    }

    /**
     * All positions share one view type, so changing layouts relies on the full refresh in
     * setCompact.
     */
    override fun getItemViewType(position: Int): Int = when (compact) {
        false -> VIEW_TYPE_FIRST
        true -> VIEW_TYPE_REGULAR
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseChatItemViewHolder = when (viewType) {
        VIEW_TYPE_FIRST -> viewHolderFactory.withParent(parent).build().defaultViewHolder()
        VIEW_TYPE_REGULAR -> viewHolderFactory.withParent(parent).build().compactViewHolder()
        else -> throw IllegalArgumentException("Invalid view type")
    }

    override fun onViewRecycled(holder: BaseChatItemViewHolder) {
        super.onViewRecycled(holder)
        holder.unbind()
    }

    override fun onFailedToRecycleView(holder: BaseChatItemViewHolder): Boolean {
        if (!Assertions.isSuppressed()) {
            Assertions.fail("onFailedToRecycleView $holder")
        }
        holder.unbind()
        return super.onFailedToRecycleView(holder)
    }

    fun setCompact(value: Boolean) {
        val old = compact
        compact = value
        // Skips the refresh when the value is unchanged, since a full refresh rebinds every row.
        if (value != old) {
            notifyDataSetChanged()
        }
    }

    fun submitList(newList: List<ChatListItem>, commitCallback: () -> Unit) {
        diffState.update(newList) { commitCallback() }
    }

    private class DiffCallback(
        private val adapter: RecyclerView.Adapter<*>
    ) : DiffUtil.Callback() {
        private var oldList: List<ChatListItem> = emptyList()
        var currentList: List<ChatListItem> = emptyList()
            private set

        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = currentList.size

        /**
         * Equal items still count as changed when their boundary flag differs: if the only
         * favorite is removed, the regular chat after it goes from true to false and is rebound.
         */
        override fun areContentsTheSame(oldIndex: Int, newIndex: Int): Boolean {
            val oldItem = oldList[oldIndex]
            val newItem = currentList[newIndex]

            val itemsEqual = oldItem == newItem
            val wasFirstInSection = isFirstInSection(oldList, oldIndex)
            val isFirstInSection = isFirstInSection(currentList, newIndex)
            return itemsEqual && wasFirstInSection == isFirstInSection
        }

        /**
         * Applies the same rule onBindViewHolder uses for the tag, so a change in the tag shows up
         * as a content change in the diff.
         */
        private fun isFirstInSection(
            listData: List<ChatListItem>,
            itemPosition: Int
        ): Boolean {
            val currentFavorite = listData[itemPosition].isFavorite()
            val previousFavorite =
                itemPosition > 0 && listData[itemPosition - 1].isFavorite()
            val isFirstRegular = !currentFavorite && previousFavorite
            return isFirstRegular
        }

        /**
         * Rows are matched by id, so a chat with changed fields keeps its row and is then checked
         * for content changes.
         */
        override fun areItemsTheSame(oldIndex: Int, newIndex: Int): Boolean {
            val oldItem = oldList[oldIndex]
            val newItem = currentList[newIndex]

            return oldItem.id() == newItem.id()
        }

        /**
         * oldList must take the current list before it is replaced, since calculateDiff reads both
         * through the callbacks; a null list becomes empty. The diff runs on the calling thread,
         * and commitCallback runs only after the updates are dispatched.
         */
        fun update(list: List<ChatListItem>?, commitCallback: Runnable?) {
            oldList = currentList
            currentList = list ?: emptyList()
            DiffUtil.calculateDiff(this).dispatchUpdatesTo(adapter)
            commitCallback?.run()
        }
    }

    companion object {
        private val VIEW_TYPE_FIRST = LayoutIds.chatItem
        private val VIEW_TYPE_REGULAR = LayoutIds.chatItemCompact
    }
}
