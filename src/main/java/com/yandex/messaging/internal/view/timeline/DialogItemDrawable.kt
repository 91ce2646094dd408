package com.yandex.messaging.internal.view.timeline

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.util.TypedValue

/**
 * A message bubble's shape: a rectangle whose corners each take a radius by the item type, four
 * bits a corner from the lowest: bottom-left, bottom-right, top-right, top-left. A corner's code:
 * 0 large, 1 none (the tail's corner), 2 small, 3 medium. Filled with the fill colour, outlined
 * with the stroke colour unless it is 0.
 */
abstract class DialogItemDrawable(
    resources: Resources,
    itemType: Int,
    fillColor: Int,
    strokeColor: Int,
) : Drawable() {
    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = fillColor
        style = Paint.Style.FILL
    }
    private val strokePaint: Paint? = if (strokeColor == 0) null else Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = strokeColor
        style = Paint.Style.STROKE
        strokeWidth = dp(resources, 1f)
    }
    private val radii = FloatArray(8)
    protected val path = Path()
    private val rect = RectF()

    init {
        // Path radii go top-left, top-right, bottom-right, bottom-left, two values each.
        val order = intArrayOf(3, 2, 1, 0)
        for (i in 0 until 4) {
            val code = (itemType shr (4 * order[i])) and 0xF
            val radius = dp(resources, RADII_DP.getOrElse(code) { RADII_DP[0] })
            radii[2 * i] = radius
            radii[2 * i + 1] = radius
        }
    }

    override fun onBoundsChange(bounds: android.graphics.Rect) {
        super.onBoundsChange(bounds)
        rect.set(bounds)
        path.reset()
        path.addRoundRect(rect, radii, Path.Direction.CW)
    }

    override fun draw(canvas: Canvas) {
        canvas.drawPath(path, fillPaint)
        strokePaint?.let { canvas.drawPath(path, it) }
    }

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        strokePaint?.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        strokePaint?.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT

    companion object {
        private val RADII_DP = floatArrayOf(16f, 0f, 4f, 8f)

        private fun dp(resources: Resources, value: Float): Float =
            TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, resources.displayMetrics)

        /** The item type of four corner codes, bottom-left first. */
        fun itemTypeFromRadii(radiiTypes: IntArray): Int =
            radiiTypes.take(4).foldIndexed(0) { i, type, code -> type or ((code and 0xF) shl (4 * i)) }
    }
}

/** A bubble as it stands. */
class DialogItemStaticDrawable(resources: Resources, itemType: Int, fillColor: Int, strokeColor: Int) :
    DialogItemDrawable(resources, itemType, fillColor, strokeColor)
