package unnamed

import androidx.recyclerview.widget.DiffUtil

/** The chunked list's item comparison: the same item and the same content are both equality. */
class ChunkItemDiffCallback<D> : DiffUtil.ItemCallback<D>() {
    override fun areItemsTheSame(oldItem: D & Any, newItem: D & Any): Boolean = oldItem == newItem

    override fun areContentsTheSame(oldItem: D & Any, newItem: D & Any): Boolean = oldItem == newItem
}
