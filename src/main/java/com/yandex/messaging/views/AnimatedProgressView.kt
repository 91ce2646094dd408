package com.yandex.messaging.views

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/**
 * A poll answer's share bar (PollInfoAdapter, PollOptionInfoBrick): the left [progress] part of the
 * view is filled; [setProgress] takes a fraction 0..1 and, when asked, slides the bar to it.
 */
class AnimatedProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x33000000 }
    private var animator: ValueAnimator? = null

    var progress = 0f
        private set

    fun setProgress(progress: Float, animate: Boolean) {
        val target = progress.coerceIn(0f, 1f)
        animator?.cancel()
        if (!animate) {
            this.progress = target
            invalidate()
            return
        }
        animator = ValueAnimator.ofFloat(this.progress, target).apply {
            addUpdateListener {
                this@AnimatedProgressView.progress = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawRect(0f, 0f, width * progress, height.toFloat(), paint)
    }
}
