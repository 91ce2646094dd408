/*
 * Draws one divider row in a RecyclerView from a single inflated view that is measured and painted
 * by hand, never added as a child. getDividerHeight inflates and caches the holder, so it must run
 * before draw can paint anything. setDividerPosition picks the adapter position: 0 is shown
 * collapsed and DIVIDER_NONE hides the divider. draw measures again only when the parent width or
 * the collapsed state changes.
 */
package unnamed

import android.app.Activity
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.yango.driver.beta.R

internal class DividerDecorator(private val activity: Activity) {

    /** Used to optimize divider layouting. */
    private var lastWidth = 0
    private var holder: DividerViewHolder? = null

    /** Position or -1 to hide divider. */
    private var dividerPosition = -1

    /** Used to hide/show and set draw position. */
    class DividerViewHolder(val dividerView: View) {
        private val titleView = dividerView.findViewById<TextView>(R.id.div_chat_divider_title)!!
        private val bodyView = dividerView.findViewById<View>(R.id.div_messages_divider_body)!!
        private val footerView = dividerView.findViewById<View>(R.id.div_messages_divider_footer)!!

        var isCollapsed: Boolean = false
            set(value) {
                // Views change only on a real flip. INVISIBLE keeps their space, so the divider's
                // height is the same in both states.
                if (field != value) {
                    titleView.setText(
                        if (value) R.string.div_chat_show_more_messages
                        else R.string.div_chat_hide_messages
                    )
                    bodyView.visibility = if (value) View.INVISIBLE else View.VISIBLE
                    footerView.visibility = if (value) View.INVISIBLE else View.VISIBLE
                    field = value
                }
            }
    }

    private fun inflateDivider(parent: RecyclerView): View {
        // Only the first call inflates; later calls reuse the same view.
        holder?.let { return it.dividerView }
        val dividerView = activity.layoutInflater
            .inflate(R.layout.div_chat_divider, parent, false)
        holder = DividerViewHolder(dividerView)
        return dividerView
    }

    private fun layoutDivider(parent: RecyclerView, dividerView: View) {
        // Width is the parent width minus the horizontal margins, e.g. 1080 - 16 - 16 = 1048.
        val dividerWidth = parent.width -
                ((dividerView.layoutParams as? ViewGroup.MarginLayoutParams)?.leftMargin ?: 0) -
                ((dividerView.layoutParams as? ViewGroup.MarginLayoutParams)?.rightMargin ?: 0)
        // Used as an exact size, so the layout must declare a fixed height.
        val dividerHeight = dividerView.layoutParams.height
        val widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(dividerWidth, View.MeasureSpec.EXACTLY)
        val heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(dividerHeight, View.MeasureSpec.EXACTLY)
        dividerView.measure(widthMeasureSpec, heightMeasureSpec)
        // Laid out at the origin, so draw paints at the canvas origin and any offset must already
        // be applied to c.
        dividerView.layout(0, 0, dividerWidth, dividerHeight)
    }

    fun draw(c: Canvas, parent: RecyclerView) {
        if (dividerPosition == DIVIDER_NONE) return
        val holder = holder ?: return
        // Position 0 is drawn collapsed; any other set position is drawn expanded.
        val isCollapsed = dividerPosition == 0
        if (lastWidth != parent.width || isCollapsed != holder.isCollapsed) {
            holder.isCollapsed = isCollapsed
            lastWidth = parent.width
            layoutDivider(parent, holder.dividerView)
        }
        holder.dividerView.draw(c)
    }

    fun getDividerHeight(parent: RecyclerView): Int {
        val view = inflateDivider(parent)
        // Space to reserve is the height plus the vertical margins, e.g. 48 + 8 + 8 = 64.
        return view.layoutParams.height +
            ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0) +
            ((view.layoutParams as? ViewGroup.MarginLayoutParams)?.bottomMargin ?: 0)
    }

    fun getDividerPosition(): Int {
        return dividerPosition
    }

    fun isDividerAt(view: View, parent: RecyclerView): Boolean {
        // The DIVIDER_NONE check is needed because getChildAdapterPosition returns -1
        // (RecyclerView.NO_POSITION) for a view with no position, and that would match a hidden
        // divider.
        return dividerPosition != DIVIDER_NONE && dividerPosition == parent.getChildAdapterPosition(view)
    }

    fun setDividerPosition(position: Int) {
        // Only stores the value; the next draw applies it.
        dividerPosition = position
    }

    companion object {
        const val DIVIDER_NONE = -1
    }
}
