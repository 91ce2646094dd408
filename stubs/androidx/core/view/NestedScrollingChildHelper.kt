// Stand-in for androidx.core:core's NestedScrollingChildHelper (an AAR, not on the class path): the
// called members, over the framework's own nested scrolling of the view (API 21+), which serves
// touch scrolls (type 0); other input types find no nested scrolling parent.
package androidx.core.view

import android.view.View

class NestedScrollingChildHelper(private val view: View) {
    fun setNestedScrollingEnabled(enabled: Boolean) {
        view.isNestedScrollingEnabled = enabled
    }

    fun hasNestedScrollingParent(type: Int): Boolean = type == 0 && view.hasNestedScrollingParent()

    fun startNestedScroll(axes: Int, type: Int): Boolean = type == 0 && view.startNestedScroll(axes)

    fun stopNestedScroll(type: Int) {
        if (type == 0) view.stopNestedScroll()
    }

    fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?, type: Int): Boolean =
        type == 0 && view.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)

    fun dispatchNestedScroll(
        dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int,
        offsetInWindow: IntArray?, type: Int, consumed: IntArray,
    ) {
        if (type == 0) view.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean =
        view.dispatchNestedPreFling(velocityX, velocityY)

    fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean =
        view.dispatchNestedFling(velocityX, velocityY, consumed)
}
