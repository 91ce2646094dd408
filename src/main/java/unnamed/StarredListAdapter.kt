/*
 * Paged RecyclerView adapter for starred message items keyed by Long. The loader is taken from the
 * factory once, at construction. Each view holder comes from the factory using the parent's
 * context, whatever the view type. Binding hands the item at the position to the holder, and
 * recycling lets the base class run before the holder's own recycle.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.yandex.messaging.paging.PagedAdapter
import com.yandex.messaging.ui.starred.StarredListViewHolder

class StarredListAdapter(
    pagedLoaderProvider: StarredMessagesLoaderFactory,
    private val viewHolderFactory: StarredListViewHolderFactory
) : PagedAdapter<Long, StarredMessageViewerItem, StarredListViewHolder>(
    pagedLoaderProvider.get(),
    StarredDiffCallback()
) {
    override fun onBindViewHolder(holder: StarredListViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StarredListViewHolder {
        return viewHolderFactory.createViewHolder(parent.context)
    }

    override fun onViewRecycled(holder: StarredListViewHolder) {
        super.onViewRecycled(holder)
        holder.recycle()
    }

    /**
     * Contents compare whole items by equality; items match by key alone.
     */
    private class StarredDiffCallback : DiffUtil.ItemCallback<StarredMessageViewerItem>() {
        override fun areContentsTheSame(
            oldItem: StarredMessageViewerItem,
            newItem: StarredMessageViewerItem
        ): Boolean {
            return oldItem == newItem
        }

        override fun areItemsTheSame(
            oldItem: StarredMessageViewerItem,
            newItem: StarredMessageViewerItem
        ): Boolean {
            // An item whose key stays the same but whose content changes counts as one item
            // updated in place, not a removal plus an insertion.
            return oldItem.key == newItem.key
        }
    }
}
