// Stand-in for androidx.coordinatorlayout (an AAR, not served): CoordinatorLayout lays its children
// out as a FrameLayout does; a child's Behavior is kept in its LayoutParams and gets no callbacks.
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

    open class LayoutParams : FrameLayout.LayoutParams {
        var behavior: Behavior<*>? = null

        constructor(width: Int, height: Int) : super(width, height)
        constructor(c: Context, attrs: AttributeSet?) : super(c, attrs)
    }

    abstract class Behavior<V : View> {
        constructor()
        constructor(context: Context?, attrs: AttributeSet?)

        open fun layoutDependsOn(parent: CoordinatorLayout, child: V, dependency: View): Boolean = false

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
