/*
 * Draws a sticky section header in a RecyclerView: a background band with a bold title, a 2 dp
 * bottom divider and an optional right-aligned subtitle. On each onDraw it finds the header's top
 * from the visible rows of the section isInMySection accepts, lets the next section push it
 * upward, fades it by a tagged child's alpha, and records the drawn area in the shared bounds
 * Rect. Because onDraw runs before the item views are drawn, rows at the same position paint over
 * the header.
 */
package unnamed

import com.yango.driver.beta.R

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.RectF
import android.view.View

import androidx.annotation.StringRes
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

/**
 * The bounds Rect passed in is overwritten on every onDraw, so its owner can read where the header
 * was last drawn, or an empty rect when none was.
 */
internal class StickyHeaderDecoration(
    private val context: Context,
    private val titleRes: Int,
    private val typefaceProvider: TypefaceProvider,
    private val bounds: Rect,
    private val isInMySection: (RecyclerView.ViewHolder) -> Boolean,
) : RecyclerView.ItemDecoration() {

    private val titleText: String = context.getString(titleRes)

    /**
     * Setting a resource loads its text and measures it with subtitlePaint right away; setting
     * null clears both, which hides the subtitle.
     */
    var headerTitleRes: Int? = null
        set(@StringRes res) {
            field = res
            headerText = res?.let { context.getString(it) }
            headerTextWidth = headerText?.let { subtitlePaint.measureText(it) }
        }
    private var headerText: String? = null
    /**
     * Measured when headerTitleRes is set, so drawing never measures text.
     */
    private var headerTextWidth: Float? = null

    private val bottomPadding = DisplayUtils.dpIntToPxFloat(16)
    private val sidePadding = DisplayUtils.dpIntToPxFloat(16)
    private val dividerHeight = DisplayUtils.dpIntToPxFloat(2)
    /**
     * Header height is in whole pixels because bounds is an integer Rect; the paddings stay float
     * for drawing.
     */
    private val headerHeight = DisplayUtils.dpToPxInt(56)

    private val backgroundPaint = Paint().apply {
        color = ContextColorHelper.resolveColor(context, R.attr.ak_color_light)
    }
    private val titlePaint = Paint().apply {
        textSize = DisplayUtils.spIntToPxFloat(20)
        color = ContextColorHelper.resolveColor(context, R.attr.ak_color_font_primary)
        isAntiAlias = true
        typeface = typefaceProvider.boldTypeface
    }
    private val subtitlePaint = Paint().apply {
        textSize = DisplayUtils.spIntToPxFloat(16)
        color = ContextColorHelper.resolveColor(context, R.attr.ak_color_font_tertiary)
        isAntiAlias = true
        typeface = typefaceProvider.regularTypeface
    }
    private val dividerPaint = Paint().apply {
        color = ContextColorHelper.resolveColor(context, R.attr.ak_color_separator)
        isAntiAlias = true
    }

    /**
     * The subtitle is drawn only when this is true and headerTitleRes has supplied text.
     */
    var headerVisible: Boolean = false
    /**
     * Alpha the color filters were last built for. It starts at 255 to match the paints' initial
     * null filters.
     */
    private var alpha: Int = 255

    /**
     * No space is reserved for the header; it draws within the rows' own area.
     */
    override fun getItemOffsets(outRect: Rect, itemView: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.setEmpty()
    }

    override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val headerTop = findHeaderTop(parent)
        val alpha = findHeaderAlpha(parent)
        // With no visible row of this section, the rect is emptied so readers of bounds see no
        // header, and nothing is drawn.
        if (headerTop == null) {
            bounds.setEmpty()
            return
        }

        bounds.set(0, headerTop, parent.width, headerTop + headerHeight)
        // Restoring to the saved count in finally keeps canvas state set during drawing from
        // reaching the rows drawn afterwards, even if drawing throws.
        val saved = c.save()
        try {
            drawHeader(c, alpha)
        } finally {
            c.restoreToCount(saved)
        }
    }

    /**
     * The child tagged with titleRes wins: a view alpha of 0.5 gives 127. Otherwise the result is
     * 255 if any visible row belongs to this section, else 0.
     */
    private fun findHeaderAlpha(parent: RecyclerView): Int {
        parent.children.forEach {
            if (it.tag == titleRes) {
                return (it.alpha * 255).toInt()
            }
        }
        parent.children.forEach { child ->
            val holder = parent.getChildViewHolder(child)
            if (isInMySection(holder)) {
                return 255
            }
        }
        return 0
    }

    /**
     * Walks the children in layout order. Each section row with a valid, lower adapter position
     * moves the header to that row's visual top, floored at 0. The first later row outside the
     * section ends the walk.
     */
    private fun findHeaderTop(parent: RecyclerView): Int? {
        var top: Int? = null
        var pos: Int? = null

        for (child in parent.children) {
            val holder = parent.getChildViewHolder(child)
            val curPos = holder.adapterPosition
            if (isInMySection(holder)) {
                if ((pos == null || curPos < pos) && curPos != RecyclerView.NO_POSITION) {
                    top = maxOf(0, child.top + child.translationY.toInt())
                    pos = curPos
                }
            } else if (top != null && pos != null && curPos > pos) {
                // Example: header top 0, headerHeight 168 px, and the next section's row at 100 px
                // give an overlap of 68, so top becomes -68 and the header slides up as that row
                // rises.
                val overlap = top + headerHeight - (child.top + child.translationY.toInt())
                if (overlap > 0) {
                    top -= overlap
                }
                // The walk ends after this first later row outside the section, whether or not it
                // overlapped.
                break
            }
        }

        return top
    }

    private fun drawHeader(c: Canvas, alpha: Int) {
        // Filters are rebuilt only when alpha changes, so a steady header does not allocate a
        // filter on every frame.
        if (alpha != this.alpha) {
            this.alpha = alpha

            val colorFilter = if (this.alpha == 255) {
                null
            } else {
                // White with alpha in the top byte, applied by MULTIPLY, scales each paint's alpha
                // and premultiplied color by alpha/255; 128 draws the header at about half
                // opacity.
                PorterDuffColorFilter(0xFFFFFF or (this.alpha shl 24), PorterDuff.Mode.MULTIPLY)
            }

            backgroundPaint.colorFilter = colorFilter
            dividerPaint.colorFilter = colorFilter
            subtitlePaint.colorFilter = colorFilter
            titlePaint.colorFilter = colorFilter
        }

        c.drawRect(bounds, backgroundPaint)

        // Content is inset 16 dp on each side and ends 16 dp above the bottom, and that bottom
        // edge is the text baseline for both title and subtitle.
        val contentRect = RectF(
            bounds.left + sidePadding,
            bounds.top.toFloat(),
            bounds.right - sidePadding,
            bounds.bottom - bottomPadding
        )

        // The divider fills the bottom 2 dp of the header but spans only the inset content width.
        c.drawRect(contentRect.left, bounds.bottom - dividerHeight, contentRect.right, bounds.bottom.toFloat(), dividerPaint)
        c.drawText(titleText, contentRect.left, contentRect.bottom, titlePaint)

        // Copying the mutable fields into locals lets the null check smart-cast them.
        val headerText = headerText
        val headerTextWidth = headerTextWidth
        if (headerVisible && headerText != null && headerTextWidth != null) {
            // Right-aligns the subtitle to the content's right edge, using the width measured in
            // the headerTitleRes setter.
            val left = contentRect.right - headerTextWidth
            c.drawText(headerText, left, contentRect.bottom, subtitlePaint)
        }
    }
}
