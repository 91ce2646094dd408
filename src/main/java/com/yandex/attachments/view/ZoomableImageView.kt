/*
 * Feeds every touch to a ScaleGestureDetector that sets the view's own scale and pivot. A pinch is
 * consumed, and other touches go to ImageView's handling.
 */
package com.yandex.attachments.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ScaleGestureDetector
import android.widget.ImageView

/**
 * An image that pinching zooms (1x to 4x about the fingers' focus); the [ZoomCallback] hears a
 * zoom start and its return to 1x.
 */
class ZoomableImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ImageView(context, attrs) {

    interface ZoomCallback {
        fun onZoomStarted()
        fun onZoomReset()
    }

    private var zoomCallback: ZoomCallback? = null

    private val scaleDetector = ScaleGestureDetector(context, object : ScaleGestureDetector.SimpleOnScaleGestureListener() {
        override fun onScaleBegin(detector: ScaleGestureDetector): Boolean {
            // Called only when the gesture begins at 1x, so pinching an image that is already
            // zoomed does not report a new start.
            if (scaleX == 1f) zoomCallback?.onZoomStarted()
            return true
        }

        override fun onScale(detector: ScaleGestureDetector): Boolean {
            // The step multiplies the current scale, for example 2 times 3 gives 6, which is
            // clamped to 4.
            val scale = (scaleX * detector.scaleFactor).coerceIn(1f, 4f)
            pivotX = detector.focusX
            pivotY = detector.focusY
            scaleX = scale
            scaleY = scale
            // Fires at each step that ends clamped at 1x, so one gesture may report it several
            // times.
            if (scale == 1f) zoomCallback?.onZoomReset()
            return true
        }
    })

    fun setZoomCallback(callback: ZoomCallback?) {
        zoomCallback = callback
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        scaleDetector.onTouchEvent(event)
        // While a pinch is in progress the event counts as handled; otherwise ImageView decides.
        return scaleDetector.isInProgress || super.onTouchEvent(event)
    }
}
