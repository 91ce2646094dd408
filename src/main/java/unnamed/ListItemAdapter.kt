/*
 * RecyclerView adapter for a fixed list of ListItems with single selection. A click maps the
 * holder's position to its item. Click items are always selected, and selectable items are
 * selected only when selectOnClick is set; every click then calls the item's onClick. selectItem
 * clears the first selected item, marks the target and refreshes both rows.
 */
package unnamed

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

class ListItemAdapter(
    val items: List<ListItem>,
) : RecyclerView.Adapter<ListItemAdapter.ViewHolder>() {
    inner class ViewHolder(
        private val listItemView: ListItemView,
    ) : RecyclerView.ViewHolder(listItemView) {
        init {
            itemView.setOnClickListener {
                // A holder being removed or not yet laid out has no position, so the click is
                // dropped instead of indexing with -1.
                if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                when (val item = items[adapterPosition]) {
                    is ListItem.ClickItem -> {
                        selectItem(item)
                        item.onClick(item)
                    }

                    is ListItem.SelectableItem -> {
                        if (item.selectOnClick) selectItem(item)
                        item.onClick(item)
                    }
                }.exhaustive
            }
        }

        fun bind(item: ListItem) {
            listItemView.bind(item)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): ViewHolder {
        val context = parent.context
        // Every row gets a fixed width and height from dimension resources, regardless of the
        // parent's size.
        val itemWidth = DimensionUtils.getResourcePixelSize(context, DimenIds.ITEM_WIDTH)
        val itemHeight = DimensionUtils.getResourcePixelSize(context, DimenIds.ITEM_HEIGHT)
        val view = ListItemView(context)
        val params = ViewGroup.LayoutParams(itemWidth, itemHeight)
        view.layoutParams = params
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int,
    ) {
        holder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size

    fun onItemSelected(item: ListItem.ClickItem) {
        selectItem(item)
    }

    private fun selectItem(item: ListItem) {
        // Only the first item flagged as selected is cleared; -1 means none was.
        var prevSelectedPosition = -1
        for ((index, i) in items.withIndex()) {
            if (i.isSelected) {
                prevSelectedPosition = index
                break
            }
        }
        var currentSelectedPosition = -1
        // The target's position is the first item equal to it under ==.
        for ((index, i) in items.withIndex()) {
            if (i == item) {
                currentSelectedPosition = index
                break
            }
        }
        if (prevSelectedPosition != -1) items[prevSelectedPosition].isSelected = false
        // The flag is set before notifying so both rebinds show the new state. If the item at
        // position 2 is already selected, it is cleared, set again and row 2 is notified twice.
        item.isSelected = true
        if (prevSelectedPosition != -1) notifyItemChanged(prevSelectedPosition)
        notifyItemChanged(currentSelectedPosition)
    }
}
