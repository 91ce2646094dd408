/*
 * Draws a drawable divider above every RecyclerView item except the one at adapter position 0.
 * getItemOffsets reserves a gap at the top of each such item, as tall as the divider's intrinsic
 * height, and onDraw paints the divider into that gap. Both methods must agree on which items get
 * a divider.
 */
package unnamed

import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class DividerBetweenItemsDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {

    /**
     * A single Rect is reused on every draw pass, so no allocation happens per item.
     */
    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (parent.getChildAdapterPosition(view) != 0) {
            outRect.top = divider.intrinsicHeight
        }
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val childCount = parent.childCount
        // Adapter position 0 has no gap reserved above it, so it never gets a divider drawn.
        for (index in 0 until childCount) {
            val current = parent.getChildAt(index)
            if (parent.getChildAdapterPosition(current) == 0) continue
            // The decorated bounds include the offset reserved above, so bounds.top is the top of
            // the gap. With an intrinsic height of 2 px, the divider spans bounds.top to
            // bounds.top + 2.
            parent.getDecoratedBoundsWithMargins(current, bounds)

            val left = bounds.left
            val top = bounds.top

            divider.setBounds(left, top, bounds.right, top + divider.intrinsicHeight)
            divider.draw(c)
        }
    }

}
