/*
 * Draws an anti-aliased oval outline inset by its stroke thickness. updateBounds must run before
 * draw to size it, and a transparent color, which reset sets, makes draw skip.
 */
package com.yandex.messaging.internal.avatar

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

internal class AvatarBorder {

    private val paint = Paint().apply {
        style = Paint.Style.STROKE
        color = Color.TRANSPARENT
        isAntiAlias = true
    }
    private val bounds = RectF()

    var color: Int
        get() = paint.color
        set(value) {
            paint.color = value
        }

    fun reset() {
        color = Color.TRANSPARENT
    }

    /**
     * Insets by the full thickness, so 100x100 with 4f gives an oval edge at 4..96. The stroke is
     * centered on that edge and spans 2..6, leaving a 2px margin.
     */
    fun updateBounds(width: Int, height: Int, thickness: Float) {
        bounds.top = thickness
        bounds.left = thickness
        bounds.bottom = height - thickness
        bounds.right = width - thickness
        paint.strokeWidth = thickness
    }

    fun draw(canvas: Canvas) {
        if (color == Color.TRANSPARENT) {
            return
        }
        canvas.drawOval(bounds, paint)
    }
}
