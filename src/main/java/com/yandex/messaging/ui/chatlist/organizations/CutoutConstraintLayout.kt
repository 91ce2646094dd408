/*
 * Draws each visible child through a rounded clip, after first clearing a slightly larger rounded
 * area beneath it, so a transparent ring of the child's cutoutPadding cuts into siblings drawn
 * earlier. Per-child corner radius and padding come from layout attributes parsed by the nested
 * LayoutParams, which generateLayoutParams supplies for inflated children. All children are drawn
 * inside one offscreen layer, so the CLEAR mode erases only pixels in that layer and not content
 * drawn before dispatchDraw.
 */
package com.yandex.messaging.ui.chatlist.organizations

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.yango.driver.beta.R

class CutoutConstraintLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val cutoutPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.FILL
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    override fun dispatchDraw(canvas: Canvas) {
        // Null bounds make the layer cover the whole canvas; without a layer, CLEAR would act
        // directly on the destination canvas.
        val saveLayer = canvas.saveLayer(null, null)

        val childCount = childCount
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child.visibility == VISIBLE) {
                // Children whose params are another type get zero radius and padding, so the
                // cleared area equals their bounds and the clip is a plain rectangle.
                val layoutParams = child.layoutParams as? LayoutParams

                val cornerRadius = layoutParams?.cornerRadius ?: 0f
                val padding = layoutParams?.cutoutPadding ?: 0f

                val rect = RectF(
                    child.left - padding,
                    child.top - padding,
                    child.right + padding,
                    child.bottom + padding
                )

                // The outer radius grows by the padding so the ring stays even; radius 8 and
                // padding 4 clear a rect 8 wider and taller with corners of radius 12.
                val outerRadius = cornerRadius + padding
                canvas.drawRoundRect(rect, outerRadius, outerRadius, cutoutPaint)

                // Saving before clipPath lets restoreToCount drop this child's clip so the next
                // child is not limited by it.
                val saveCount = canvas.save()
                val path = Path().apply {
                    addRoundRect(
                        RectF(
                            child.left.toFloat(),
                            child.top.toFloat(),
                            child.right.toFloat(),
                            child.bottom.toFloat()
                        ),
                        cornerRadius,
                        cornerRadius,
                        Path.Direction.CW
                    )
                }
                canvas.clipPath(path)

                drawChild(canvas, child, drawingTime)

                canvas.restoreToCount(saveCount)
            }
        }

        // Restoring the layer composites the children and cutouts back onto the canvas.
        canvas.restoreToCount(saveLayer)
    }

    /**
     * Only params built from XML attributes pass through here; params from other sources fall back
     * to zero radius and padding in dispatchDraw.
     */
    override fun generateLayoutParams(attrs: AttributeSet?): ConstraintLayout.LayoutParams {
        return LayoutParams(context, attrs)
    }

    class LayoutParams(c: Context, attrs: AttributeSet?) :
        ConstraintLayout.LayoutParams(c, attrs) {
        var cutoutPadding: Float = 0f
            private set
        var cornerRadius: Float = 0f
            private set

        /**
         * Missing attributes leave both values at zero, and the TypedArray is recycled after both
         * reads.
         */
        init {
            val a = c.obtainStyledAttributes(
                attrs,
                R.styleable.CutoutConstraintLayout_Layout,
            )

            cutoutPadding = a.getDimension(
                R.styleable.CutoutConstraintLayout_Layout_cutoutPadding,
                0f
            )

            cornerRadius = a.getDimension(
                R.styleable.CutoutConstraintLayout_Layout_cornerRadius,
                0f
            )

            a.recycle()
        }
    }
}
