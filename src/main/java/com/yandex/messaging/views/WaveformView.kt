package com.yandex.messaging.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * A voice message's seek bar: the track (its waveform's samples as bars, or a plain bar), its played
 * part ([progress], a fraction of the duration) drawn over it; a touch or drag moves the progress
 * there and tells the listener.
 */
class WaveformView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : View(context, attrs, defStyleAttr) {

    private val trackPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0x40000000 }
    private val playedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = 0xFF000000.toInt() }
    private var onProgressChanged: ((Float) -> Unit)? = null

    var progress: Float = 0f
        set(value) {
            field = value
            invalidate()
        }

    private var samples = ByteArray(0)

    /** Sets the waveform and the progress together, drawn once. */
    fun batchUpdate(block: Batch.() -> Unit) {
        Batch().block()
        invalidate()
    }

    inner class Batch {
        fun waveform(samples: ByteArray) {
            this@WaveformView.samples = samples
        }

        fun progress(value: Float) {
            progress = value
        }
    }

    fun setOnProgressChanged(listener: ((Float) -> Unit)?) {
        onProgressChanged = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val played = width * progress.coerceIn(0f, 1f)
        if (samples.isEmpty()) {
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), trackPaint)
            canvas.drawRect(0f, 0f, played, height.toFloat(), playedPaint)
            return
        }
        // One bar a sample, its height the sample (0..255) of the view's height.
        val step = width.toFloat() / samples.size
        samples.forEachIndexed { i, sample ->
            val left = i * step
            val top = height * (1f - (sample.toInt() and 0xFF) / 255f)
            canvas.drawRect(left, top, left + step * 0.6f, height.toFloat(), if (left < played) playedPaint else trackPaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (width == 0) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP -> {
                progress = (event.x / width).coerceIn(0f, 1f)
                onProgressChanged?.invoke(progress)
            }
        }
        return true
    }
}
