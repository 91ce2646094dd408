/*
 * Reserves a gap below each row except the adapter's last, then paints the divider drawable into
 * that gap in onDraw.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView

/** Draws [divider] under every row but the last, [heightDp] high, the rows moved apart to fit it. */
class ListDividerDecoration(
    context: Context,
    @DrawableRes divider: Int,
    heightDp: Int,
) : RecyclerView.ItemDecoration() {
    private val drawable = context.getDrawable(divider)
    private val height = dpToPxInt(heightDp)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        // With 5 items, positions 0 to 3 get the gap and 4 gets none; a view without an adapter
        // position, as during removal, gets none either.
        if (position != RecyclerView.NO_POSITION && position < state.itemCount - 1) outRect.bottom = height
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        // Without a drawable the gaps stay reserved but are left empty.
        val divider = drawable ?: return
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || position >= state.itemCount - 1) continue
            // Spans the list's width inside its horizontal padding, and covers exactly the gap
            // that getItemOffsets reserved.
            divider.setBounds(parent.paddingLeft, child.bottom, parent.width - parent.paddingRight, child.bottom + height)
            divider.draw(c)
        }
    }
}
