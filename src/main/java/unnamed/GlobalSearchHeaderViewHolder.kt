/*
 * Binds a search results section header each time its brick attaches, filling the title and action
 * text from the item the holder is keyed by.
 */
package unnamed

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.yandex.bricks.BrickViewHolder
import com.yandex.messaging.internal.search.SearchItem
import com.yango.driver.beta.R

/** A search results section's header: its title, and its action when the item has one. */
class GlobalSearchHeaderViewHolder(
    parent: ViewGroup
) : BrickViewHolder<SearchItem.GlobalSearchHeaderItem, Void>(
    ViewInflater.inflate(parent, R.layout.msg_b_global_search_header)
) {
    private val titleView: TextView = ViewInflater.findView(itemView, R.id.messaging_searchHeaderTitle)
    private val actionView: TextView = ViewInflater.findView(itemView, R.id.messaging_searchHeaderAction)

    override fun onBrickAttach() {
        super.onBrickAttach()
        val item = getKey()
        titleView.text = item.title
        actionView.text = item.actionText
        // The action view is hidden when it has no text. Its click listener is still set and does
        // nothing when the item has no handler.
        actionView.visibility = if (item.actionText != null) View.VISIBLE else View.GONE
        actionView.setOnClickListener { item.onAction?.invoke() }
    }
}
