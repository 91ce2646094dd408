/*
 * Draws a divider along the top edge of each attached RecyclerView child from startPosition on,
 * skipping children tagged R.id.skip_divider with true. Each divider follows its child's
 * transformed bounds, vertical translation and alpha, so it moves and fades with item animations.
 */
package unnamed

import com.yango.driver.beta.R

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import androidx.annotation.DrawableRes
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

internal class SkippingDividerDecoration(
    private val divider: Drawable,
    private val startPosition: Int,
) : RecyclerView.ItemDecoration() {

    private val bounds = Rect()

    constructor(context: Context, @DrawableRes dividerResId: Int, startPosition: Int) : this(
        divider = context.resources.getDrawable(dividerResId, context.theme),
        startPosition = startPosition,
    )


    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val layoutManager = parent.layoutManager ?: return

        // startPosition counts attached child views, not adapter positions; at or past childCount
        // nothing is drawn.
        for (i in startPosition until parent.childCount) {
            val child: View = parent.getChildAt(i)

            if (child.getTag(R.id.skip_divider) == true) continue

            // Passing true applies the child's transform; the single bounds Rect is reused for
            // every child.
            layoutManager.getTransformedBoundingBox(child, true, bounds)
            val top = bounds.top + child.translationY.roundToInt()
            val bottom = top + divider.intrinsicHeight
            divider.setBounds(bounds.left, top, bounds.right, bottom)
            // For example, a child alpha of 0.5 gives 127.
            divider.alpha = (child.alpha * 255).toInt()

            divider.draw(c)
        }
    }
}
