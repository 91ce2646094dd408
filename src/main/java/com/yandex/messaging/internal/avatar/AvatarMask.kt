/*
 * Draws an optional drawable in a padded square, then erases everything outside the inscribed
 * circle, leaving a round image. updateBounds builds the cut-out path and must come before draw.
 * draw returns false and paints nothing when no drawable is set.
 */
package com.yandex.messaging.internal.avatar

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Drawable

internal class AvatarMask {

    private val path = Path()
    private val bounds = Rect()
    private val pathBounds = RectF()

    var drawable: Drawable? = null

    fun clear() {
        drawable = null
    }

    fun updateBounds(width: Int, height: Int, padding: Int) {
        bounds.top = padding
        bounds.left = padding
        bounds.bottom = height - padding
        bounds.right = width - padding

        pathBounds.set(bounds)
        path.rewind()
        // The clockwise circle and counter-clockwise rect fill, under the default non-zero rule,
        // as the rect minus the circle. DST_OUT erases exactly that area. The radius comes from
        // the width alone.
        path.addCircle(bounds.exactCenterX(), bounds.exactCenterY(), bounds.width() / 2f, Path.Direction.CW)
        path.addRect(pathBounds, Path.Direction.CCW)
    }

    fun draw(canvas: Canvas): Boolean {
        val drawable = drawable
        return if (drawable != null) {
            drawable.bounds = bounds
            drawable.draw(canvas)
            canvas.drawPath(path, clearPaint)
            true
        } else false
    }

    private val clearPaint = Paint().apply {
        isAntiAlias = true
        color = 0xFFFFFFFF.toInt()
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)
    }
}
