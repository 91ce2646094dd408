/*
 * An indicator widget whose view binding is delegated to DivContainerHolder. Both drawing paths
 * run the parent's drawing inside a saved canvas, with drawer.j called before it and drawer.k
 * after it whenever a border drawer exists. Size changes are passed on to updateSize.
 */
package unnamed

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import com.yandex.div2.DivIndicator

class DivIndicatorView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : com.yandex.div.internal.widget.indicator.d(
    context,
    attrs,
    defStyleAttr
),
    DivBindable<DivIndicator> by DivContainerHolder() {

    override fun dispatchDraw(canvas: Canvas) {
        when {
            // When the border is skipped, the border drawer is bypassed even if one is set.
            isBorderSkipped -> super.dispatchDraw(canvas)
            else -> divBorderDrawer?.let { drawer ->
                val save = canvas.save()
                try {
                    drawer.j(canvas)
                    super.dispatchDraw(canvas)
                    drawer.k(canvas)
                } finally {
                    // Restoring in finally returns the canvas to its saved state even if the
                    // parent's drawing throws.
                    canvas.restoreToCount(save)
                }
            } ?: super.dispatchDraw(canvas)
        }
    }

    override fun draw(canvas: Canvas) {
        // isDrawing stays true only while this draw call runs.
        this.isDrawing = true

        divBorderDrawer?.let { drawer ->
            val save = canvas.save()
            try {
                drawer.j(canvas)
                super.draw(canvas)
                drawer.k(canvas)
            } finally {
                canvas.restoreToCount(save)
            }
        } ?: super.draw(canvas)

        this.isDrawing = false
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The parent handles the resize first, and then the new width and height are forwarded.
        updateSize(w, h)
    }
}
