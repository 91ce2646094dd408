/*
 * Shows a nullable list of attachment items in a RecyclerView. Every view holder gets the
 * adapter's ImageManager and one shared event object, which is exposed as read-only LiveData. Call
 * setItems to replace the list and redraw all rows.
 */
package unnamed

import com.yango.driver.beta.R

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yandex.attachments.common.model.Item
import com.yandex.images.ImageManager

class AttachmentsAdapter(
    private val imageManager: ImageManager
) : RecyclerView.Adapter<ItemViewHolder>() {

    /**
     * The object is created as a LiveEvent, so the cast in onCreateViewHolder succeeds. Every
     * holder gets this same instance.
     */
    val itemsEvent: androidx.lifecycle.LiveData<Item> = LiveEvent<Item>()
    private var items: List<Item>? = null

    /**
     * A null list counts as zero rows, so onBindViewHolder is never asked for a position while
     * items is null.
     */
    override fun getItemCount(): Int = items?.size ?: 0

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        holder.bind(items!![position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder = ItemViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.attachment_item, parent, false),
        imageManager,
        itemsEvent as LiveEvent<Item>
    )

    fun setItems(value: List<Item>?) {
        items = value
        // There is no diffing, so every visible row is rebound even when only one item changed.
        notifyDataSetChanged()
    }
}
