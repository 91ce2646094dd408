package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * The chat list's section divider (ChatListUi adds it to the list): ChatListAdapter tags the first
 * regular chat after the pinned ones with [ViewIds.firstRegularItemTag]; that row gets a divider's
 * height above it, drawn in the theme's divider colour.
 */
class ChatListViewHolderFactory(context: Context) : RecyclerView.ItemDecoration() {

    private val height = 1.dpToPxRounded()
    private val paint = Paint().apply { color = context.resolveInt(AttrResources.dividerColor) }

    private fun isFirstRegular(view: View) = view.getTag(ViewIds.firstRegularItemTag) == true

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(0, if (isFirstRegular(view)) height else 0, 0, 0)
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            if (isFirstRegular(child)) {
                c.drawRect(
                    parent.paddingLeft.toFloat(),
                    (child.top - height).toFloat(),
                    (parent.width - parent.paddingRight).toFloat(),
                    child.top.toFloat(),
                    paint
                )
            }
        }
    }
}
