package unnamed

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a section title above each row whose view carries one (the tag [Ids.sectionTitleTag] the
 * user list's rows set), in the provider's medium typeface, with room made for it above the row.
 */
class SectionTitleDecoration(
    context: Context,
    typefaceProvider: TypefaceProvider,
) : RecyclerView.ItemDecoration() {
    private val titleHeight = dpToPxInt(40)
    private val sidePadding = dpToPxFloat(16)
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        typeface = typefaceProvider.mediumTypeface
        textSize = context.resources.displayMetrics.scaledDensity * 14
        color = 0xFF808080.toInt()
    }

    private fun titleOf(view: View): String? = (view.getTag(Ids.sectionTitleTag) as? String)?.takeIf { it.isNotEmpty() }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (titleOf(view) != null) outRect.top = titleHeight
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val title = titleOf(child) ?: continue
            val baseline = child.top - (titleHeight - paint.textSize) / 2f
            c.drawText(title, parent.paddingLeft + sidePadding, baseline, paint)
        }
    }
}
