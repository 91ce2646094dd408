package com.yandex.mobile.drive.scan.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * Draws the frame of the document being shot (the ID-1 card shape for a license, the passport page shape)
 * centred over the camera picture; nothing for a selfie (no pattern).
 */
class CameraPatternView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    var pattern: CameraPattern? = null
        private set

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = Color.WHITE
        strokeWidth = 2 * resources.displayMetrics.density
    }

    fun setPattern(pattern: CameraPattern?) {
        this.pattern = pattern
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val ratio = when (pattern) {
            CameraPattern.License -> 85.6f / 54f
            CameraPattern.Passport -> 125f / 88f
            null -> return
        }
        val frameWidth = width * 0.9f
        val frameHeight = frameWidth / ratio
        val left = (width - frameWidth) / 2
        val top = (height - frameHeight) / 2
        canvas.drawRect(left, top, left + frameWidth, top + frameHeight, paint)
    }
}
