/*
 * Builds the "no search results" row: it inflates the empty-search layout and sets the text, the
 * centred search icon and the row click handler once in init. Taps anywhere on the row go to the
 * click listener along with the item key.
 */
package unnamed

import com.yango.driver.beta.R

import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.yandex.bricks.BrickViewHolder
import com.yandex.messaging.internal.search.SearchItem

class SearchEmptyViewHolder(
    containerView: ViewGroup,
    private val clickListener: ClickListener
) : BrickViewHolder<SearchItem.Empty, Void>(
    ViewInflater.inflate(containerView, R.layout.msg_b_search_empty)
) {
    private val titleView: TextView = itemView.requireViewById(R.id.searchEmpty_text)
    private val iconView: ImageView = itemView.requireViewById(R.id.serviceIcon)

    init {
        titleView.text = itemView.context.getString(R.string.msg_search_no_results)
        iconView.setImageResource(R.drawable.msg_ic_search_24)
        iconView.scaleType = ImageView.ScaleType.CENTER
        itemView.setOnClickListener {
            // getKey is read at click time, so the listener receives the item bound at that moment
            // rather than one captured at construction.
            clickListener.onItemClick(getKey())
        }
    }

    /**
     * Every pair of empty items counts as the same key, so rebinding never registers a key change.
     */
    override fun isSameKey(prevKey: SearchItem.Empty, newKey: SearchItem.Empty): Boolean {
        return true
    }
}
