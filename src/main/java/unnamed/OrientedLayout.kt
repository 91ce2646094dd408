/*
 * Measures the layout from its first child's layout params. Along the axis chosen by
 * orientationProvider (0 means horizontal), the parent spec is kept. Across that axis, the spec
 * becomes unspecified unless the child asks for MATCH_PARENT or -3.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.ViewGroup

@SuppressLint("ViewConstructor")
class OrientedLayout(
    context: Context,
    private val orientationProvider: () -> Int,
) : BaseLayout(context) {
    init {
        ViewUtils.initialize(this)
    }

    private fun resolveChildMeasureSpec(childSize: Int, parentSpec: Int, alongScrollAxis: Boolean): Int {
        // For example, a horizontal layout with a WRAP_CONTENT child height gets an unspecified
        // height spec and keeps the parent's width spec; with no children, both specs pass through
        // unchanged.
        return if (alongScrollAxis || childSize == ViewGroup.LayoutParams.MATCH_PARENT || childSize == -3) {
            parentSpec
        } else {
            MeasureSpecUtils.unspecified()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        } else {
            val params = getChildAt(0).layoutParams
            val isHorizontal = orientationProvider() == 0
            super.onMeasure(
                resolveChildMeasureSpec(params.width, widthMeasureSpec, isHorizontal),
                resolveChildMeasureSpec(params.height, heightMeasureSpec, !isHorizontal),
            )
        }
    }
}
