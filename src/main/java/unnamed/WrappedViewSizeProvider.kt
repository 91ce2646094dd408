package unnamed

import android.view.View

/**
 * The bubble's bounds when it sits inside a message wrapper: in the row's coordinates, its
 * position in the wrapper added to the wrapper's own.
 */
class WrappedViewSizeProvider(view: View) : SimpleViewSizeProvider(view) {
    private val wrapperLeft: Int get() = (view.parent as? View)?.left ?: 0
    private val wrapperTop: Int get() = (view.parent as? View)?.top ?: 0

    override val left: Int get() = view.left + wrapperLeft
    override val top: Int get() = view.top + wrapperTop
    override val right: Int get() = view.right + wrapperLeft
    override val bottom: Int get() = view.bottom + wrapperTop
}
