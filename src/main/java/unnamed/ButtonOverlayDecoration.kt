package unnamed

import android.content.Context
import android.graphics.Rect
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.recyclerview.widget.RecyclerView

/**
 * Makes the sticky header's button tappable: while visible, a tap inside [bounds] (the header's
 * rectangle, which StickyHeaderDecoration writes on each draw) is taken from the list and calls
 * [onClick]; a press that moves beyond the touch slop is no tap.
 */
internal class ButtonOverlayDecoration(
    context: Context,
    private val bounds: Rect,
    private val onClick: () -> Unit,
) : RecyclerView.OnItemTouchListener {

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var visible = false
    private var downX = 0f
    private var downY = 0f

    fun setVisible(visible: Boolean) {
        this.visible = visible
    }

    override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
        if (e.actionMasked != MotionEvent.ACTION_DOWN) return false
        if (!visible || !bounds.contains(e.x.toInt(), e.y.toInt())) return false
        downX = e.x
        downY = e.y
        return true
    }

    override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
        if (e.actionMasked != MotionEvent.ACTION_UP) return
        val moved = Math.abs(e.x - downX) > touchSlop || Math.abs(e.y - downY) > touchSlop
        if (visible && !moved && bounds.contains(e.x.toInt(), e.y.toInt())) {
            onClick()
        }
    }

    override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) = Unit
}
