/*
 * Draws a divider drawable along the top edge of each RecyclerView child whose showDivider tag is
 * true. It uses the layout manager's transformed bounds, so the divider follows translation and
 * other view transforms. The secondary constructor loads the drawable from a resource using the
 * context's theme.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import androidx.recyclerview.widget.RecyclerView

class DrawableDividerDecoration(private val divider: Drawable) : RecyclerView.ItemDecoration() {
    private val bounds = Rect()

    constructor(context: Context, dividerRes: Int) :
            this(context.resources.getDrawable(dividerRes, context.theme))

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return
        val count = parent.childCount
        // Starts at index 1, so the first attached child never gets a divider even when it is
        // tagged.
        for (i in 1 until count) {
            val child = parent.getChildAt(i)

            layoutManager.getTransformedBoundingBox(child, true, bounds)

            // A child without a Boolean tag is skipped entirely; a tag of false also draws
            // nothing.
            val draw = (child.getTag(ViewIds.showDivider) as? Boolean) ?: continue
            if (draw) {
                val l = bounds.left
                val t = bounds.top
                val r = bounds.right
                // The divider spans the child's full transformed width and extends down from its
                // top by the drawable's intrinsic height, e.g. top 200 with height 2 gives
                // 200..202.
                val b = bounds.top + divider.intrinsicHeight
                divider.setBounds(l, t, r, b)
                divider.draw(canvas)
            }
        }
    }
}
