// Stand-in for androidx.coordinatorlayout (an AAR, not served): CoordinatorLayout lays its children
// out as a FrameLayout does; a child's Behavior is kept in its LayoutParams and is told when its child is
// laid out (onLayoutChild) and measured (onMeasureChild), and sees touches first (onInterceptTouchEvent, then
// onTouchEvent for the gesture it takes); it gets no scroll callbacks.
package androidx.coordinatorlayout.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

open class CoordinatorLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /** The behaviour that took the current gesture (its onInterceptTouchEvent or onTouchEvent answered true). */
    private var touchBehavior: Pair<Behavior<View>, View>? = null

    @Suppress("UNCHECKED_CAST")
    private fun behaviors(): List<Pair<Behavior<View>, View>> = (0 until childCount).mapNotNull { i ->
        val child = getChildAt(i)
        ((child.layoutParams as? LayoutParams)?.behavior as? Behavior<View>)?.let { it to child }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        for ((behavior, child) in behaviors()) behavior.onMeasureChild(this, child, widthMeasureSpec, 0, heightMeasureSpec, 0)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /** Children's behaviours see each touch first; the one that intercepts gets the rest of the gesture. */
    override fun onInterceptTouchEvent(ev: android.view.MotionEvent): Boolean {
        if (ev.actionMasked == android.view.MotionEvent.ACTION_DOWN) touchBehavior = null
        val taker = touchBehavior ?: behaviors().firstOrNull { (behavior, child) -> behavior.onInterceptTouchEvent(this, child, ev) }
        touchBehavior = taker
        return taker != null
    }

    override fun onTouchEvent(ev: android.view.MotionEvent): Boolean {
        var taker = touchBehavior
        val handled = if (taker != null) {
            taker.first.onTouchEvent(this, taker.second, ev)
        } else {
            taker = behaviors().firstOrNull { (behavior, child) -> behavior.onTouchEvent(this, child, ev) }
            touchBehavior = taker
            taker != null
        }
        if (ev.actionMasked == android.view.MotionEvent.ACTION_UP || ev.actionMasked == android.view.MotionEvent.ACTION_CANCEL) touchBehavior = null
        return handled || taker != null
    }

    /** Whether the point (in this layout's coordinates) falls inside the child's bounds. */
    fun isPointInChildBounds(child: View, x: Int, y: Int): Boolean =
        x >= child.left && x < child.right && y >= child.top && y < child.bottom

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            @Suppress("UNCHECKED_CAST")
            ((child.layoutParams as? LayoutParams)?.behavior as? Behavior<View>)?.onLayoutChild(this, child, layoutDirection)
        }
    }

    open class LayoutParams : FrameLayout.LayoutParams {
        var behavior: Behavior<*>? = null
            @JvmName("setBehaviorProperty") set

        /** The library's Java setter, as Kotlin callers also write it. */
        fun setBehavior(behavior: Behavior<*>?) {
            this.behavior = behavior
        }

        constructor(width: Int, height: Int) : super(width, height)
        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs)
    }

    abstract class Behavior<V : View> {
        constructor()
        constructor(context: Context?, attrs: AttributeSet?)

        open fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean = false

        open fun onInterceptTouchEvent(parent: CoordinatorLayout, child: V, ev: android.view.MotionEvent): Boolean = false

        open fun onTouchEvent(parent: CoordinatorLayout, child: V, ev: android.view.MotionEvent): Boolean = false

        open fun onMeasureChild(
            parent: CoordinatorLayout, child: V, parentWidthMeasureSpec: Int, widthUsed: Int, parentHeightMeasureSpec: Int, heightUsed: Int,
        ): Boolean = false

        open fun onStopNestedScroll(coordinatorLayout: CoordinatorLayout, child: V, target: View, type: Int) {}

        open fun onLayoutChild(parent: CoordinatorLayout, child: V, layoutDirection: Int): Boolean = false

        open fun onStartNestedScroll(
            coordinatorLayout: CoordinatorLayout, child: V, directTargetChild: View, target: View, axes: Int, type: Int,
        ): Boolean = false

        open fun onNestedPreScroll(
            coordinatorLayout: CoordinatorLayout, child: V, target: View, dx: Int, dy: Int, consumed: IntArray, type: Int,
        ) {}

        open fun onNestedScroll(
            coordinatorLayout: CoordinatorLayout, child: V, target: View,
            dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, type: Int,
        ) {}
    }
}
