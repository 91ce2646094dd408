/*
 * On every scroll event, saves the first visible adapter position and that item's offset from the
 * list's leading padding edge into the command handler under this block's id, replacing whatever
 * state was stored before.
 */
package unnamed

import androidx.recyclerview.widget.RecyclerView

class DivBlockScrollListener(
    private val blockId: String,
    private val divViewState: DivViewCommandHandler,
    private val layoutManager: ScrollLayoutManager
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val position: Int = layoutManager.firstVisiblePosition()
        val holder: RecyclerView.ViewHolder? = recyclerView.findViewHolderForAdapterPosition(position)
        val top: Int = if (holder != null) {
            // Orientation 1 measures the item's top edge against the top padding. Any other value
            // measures its left edge against the left padding.
            if (layoutManager.orientation() == 1) {
                holder.itemView.getTop() - layoutManager.getView().getPaddingTop()
            } else {
                holder.itemView.getLeft() - layoutManager.getView().getPaddingLeft()
            }
        } else {
            // When no view holder is bound at that position, the offset is stored as 0.
            0
        }
        divViewState.putBlockState(blockId, BlockScrollState(position, top))
    }
}
