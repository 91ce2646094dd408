/*
 * Paints a black bar whose bottom edge has two concave rounded corners of radius cornerRadius.
 * Each draw rebuilds one rounded-rect path, shifts it down so only its rounded top pokes into the
 * view, and paints black outside that shape.
 */
package com.yandex.mobile.drive.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import unnamed.toPx

class CameraTopBar @JvmOverloads constructor(
    context: Context,
    attributeSet: AttributeSet? = null
) : View(context, attributeSet) {

    private val cornerRadius = 30.toPx()
    private val clipPath = Path().apply {
        // Inverse fill makes the clip cover everything outside the added shape rather than inside
        // it.
        fillType = Path.FillType.INVERSE_EVEN_ODD
    }
    /**
     * Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only the
     * top corners are rounded.
     */
    private var cornerRadii = floatArrayOf(
        cornerRadius, cornerRadius,
        cornerRadius, cornerRadius,
        0f, 0f, 0f, 0f
    )

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // With a height of 100 and a radius of 30, the rect starts 70 below top, so only its top
        // 30 rows, with the curves, fall inside the view.
        val topShift = height - cornerRadius

        // Inverse fill: everything outside the rounded rect is painted black
        clipPath.reset()
        clipPath.addRoundRect(
            left.toFloat(),
            top + topShift,
            right.toFloat(),
            bottom + topShift,
            cornerRadii,
            Path.Direction.CW
        )
        canvas.clipPath(clipPath)
        canvas.drawColor(Color.BLACK)
    }
}
