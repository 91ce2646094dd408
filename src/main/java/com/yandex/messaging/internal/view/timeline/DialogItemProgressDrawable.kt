package com.yandex.messaging.internal.view.timeline

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import unnamed.TimelineAnimationClock

/**
 * A bubble whose message is on its way: a lighter band sweeps across it with the timeline's clock
 * (all bubbles in progress move together).
 */
class DialogItemProgressDrawable(
    private val clock: TimelineAnimationClock,
    context: Context,
    itemType: Int,
    fillColor: Int,
    strokeColor: Int,
) : DialogItemDrawable(context.resources, itemType, fillColor, strokeColor) {
    private val bandWidth = context.resources.displayMetrics.density * BAND_DP
    private val bandPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.argb(48, 255, 255, 255) }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val left = clock.offsetForSize(bandWidth)
        val save = canvas.save()
        canvas.clipPath(path)
        canvas.drawRect(left, bounds.top.toFloat(), left + bandWidth, bounds.bottom.toFloat(), bandPaint)
        canvas.restoreToCount(save)
    }

    private companion object {
        const val BAND_DP = 48f
    }
}
