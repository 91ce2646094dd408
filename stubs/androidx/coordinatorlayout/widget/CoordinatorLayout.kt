// Stand-in for androidx.coordinatorlayout (an AAR, not served): CoordinatorLayout lays its children
// out as a FrameLayout does; a child's Behavior is kept in its LayoutParams and is told when its child is
// laid out (onLayoutChild); it gets no scroll or touch callbacks.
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
