/*
 * RecyclerView decoration that draws a divider below every item view that has a tag under
 * MessengerViewIds.decorationTag. getItemOffsets reserves the divider height plus padding above
 * and below it at the bottom of tagged items. It also adds spacing between items. onDraw then
 * paints the divider inside that reserved bottom band.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class TaggedItemDividerDecoration(
    private val divider: Drawable,
) : RecyclerView.ItemDecoration() {

    /**
     * A reused Rect that receives each child's decorated bounds in onDraw, so drawing allocates no
     * new Rect.
     */
    private val bounds = Rect()
    private val spacing = dpToPx(1)
    private val padding = dpToPx(3)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        val isShowDivider = view.getTag(MessengerViewIds.decorationTag) != null

        if (isShowDivider) {
            // Assigns rather than adds, replacing any earlier bottom; a divider height of 2 and
            // padding of 6 give 14 before spacing is added.
            outRect.bottom = divider.intrinsicHeight + padding * 2
        }

        // The first adapter position gets no top spacing, so spacing only falls between items.
        if (position > 0) {
            outRect.top += spacing
        }

        outRect.bottom += spacing
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)

            val isShowDivider = child.getTag(MessengerViewIds.decorationTag) != null

            if (isShowDivider) {
                parent.getDecoratedBoundsWithMargins(child, bounds)
                val left = bounds.left
                // The divider ends padding above the decorated bottom, inside the band reserved by
                // getItemOffsets.
                val top = bounds.bottom - padding - divider.intrinsicHeight
                divider.setBounds(left, top, bounds.right, bounds.bottom - padding)
                divider.draw(c)
            }
        }
    }
}
