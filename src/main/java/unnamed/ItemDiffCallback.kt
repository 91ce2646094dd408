/*
 * DiffUtil treats BrowserItems with equal keys as the same item. Their contents match only when
 * the whole items are equal.
 */
package unnamed

import androidx.recyclerview.widget.DiffUtil

class ItemDiffCallback : DiffUtil.ItemCallback<BrowserItem>() {

    override fun areItemsTheSame(oldItem: BrowserItem, newItem: BrowserItem): Boolean {
        return oldItem.key == newItem.key
    }

    override fun areContentsTheSame(oldItem: BrowserItem, newItem: BrowserItem): Boolean {
        return oldItem == newItem
    }
}
