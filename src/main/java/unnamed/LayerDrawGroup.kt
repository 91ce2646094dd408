package unnamed

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewLayer

open class LayerDrawGroup(context: Context) : ViewGroup(context) {
    private var drawing = false

    init {
        clipChildren = false
        setTag(ViewTags.LAYER_GROUP, true)
    }

    /**
     * Draws children only when at least one [ViewLayer] child needs drawing.
     */
    override fun dispatchDraw(canvas: Canvas) {
        // Uses super because the override reports zero children outside of drawing.
        val childCount = super.getChildCount()
        for (i in 0 until childCount) {
            // Every child must be a ViewLayer; any other child type throws ClassCastException
            // here.
            val childView = getChildAt(i) as ViewLayer
            val hasLayer = childView.u()
            if (!hasLayer) {
                continue
            }
            // Lets getChildCount report the real count so super.dispatchDraw visits the children;
            // finally clears it even if drawing throws.
            drawing = true
            try {
                super.dispatchDraw(canvas)
            } finally {
                drawing = false
            }
            // One pass draws every child, so stop after the first match.
            break
        }
    }

    /**
     * Reports the children only while they are being drawn.
     */
    override fun getChildCount(): Int {
        return if (drawing) super.getChildCount() else 0
    }

    override fun onLayout(
        changed: Boolean,
        l: Int,
        t: Int,
        r: Int,
        b: Int
    ) {
        // no-op
    }

    /**
     * Takes up no space within the layout.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(0, 0)
    }

    /**
     * Layout requests are ignored.
     */
    override fun requestLayout() {
        // no-op
    }

    fun drawChildWithLayer(canvas: DrawCanvas, view: View, drawingTime: Long) {
        super.drawChild(canvas.nativeCanvas, view, drawingTime)
    }
}
