/*
 * Turns a stream of touch events into zoom begin, scale and end callbacks for a ZoomListener. In
 * pinch mode the span is the spread of all pointers around their average point. In double-tap or
 * button mode the focus is pinned to a start point, and the span is twice the average vertical
 * distance of the pointers from it. Each onTouchEvent call updates the shared span fields, then
 * ends, begins or scales the gesture, in that order. computeScaleFactor compares currentSpan
 * against previousSpan, and previousSpan advances only when the listener accepts.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.Context
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.ViewConfiguration
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.roundToInt

/**
 * Custom zoom gesture support.
 *
 * Besides a pinch, zooming can be started with a double tap or with the stylus button; the scale then follows
 * the vertical movement of the touch. When the gesture finishes a zoom-end event is sent.
 */
class ZoomGestureHandler @SuppressLint("ExecutorRegistration") constructor(
    private val context: Context,
    private val spanSlop: Int = 2 * ViewConfiguration.get(context).scaledTouchSlop,
    private val minSpan: Int = 0,
    private val listener: ZoomListener,
) {

    /**
     * Creates a handler with the default span slop and minimum span.
     */
    @SuppressLint("ExecutorRegistration")
    constructor(context: Context, listener: ZoomListener) : this(context, listener = listener, minSpan = 0)

    /**
     * Rounded focal point reported in every event; it is pinned to the start point in double-tap
     * and button modes.
     */
    private var focusX = 0
    private var focusY = 0
    /**
     * Span read by computeScaleFactor; previousSpan is set only when the pointer set changes, a
     * gesture begins or a scale event is accepted.
     */
    private var currentSpan = 0f
    private var previousSpan = 0f
    private var spanX = 0f
    private var spanY = 0f
    private var previousSpanX = 0f
    private var previousSpanY = 0f
    private var eventTime = 0L
    private var inProgress = false
    /**
     * Span at the last pointer change or gesture end; a new gesture needs the span to move more
     * than spanSlop away from it.
     */
    private var lastSpan = 0f
    private var lastEventTime = 0L
    private var startX = 0f
    private var startY = 0f
    private var mode = MODE_NONE
    private var isMovingUp = false
    private var doubleTapEnabled = true
    private var scaleEnabled = true

    /**
     * A double tap anchors the start point at the tap and switches to double-tap mode.
     */
    private val gestureDetector =
        GestureDetector(
            context, object : GestureDetector.SimpleOnGestureListener() {
                override fun onDoubleTap(e: MotionEvent): Boolean {
                    startX = e.x
                    startY = e.y
                    mode = MODE_DOUBLE_TAP
                    return true
                }
            },
        )

    /**
     * Call when a touch event is received.
     *
     * @return always true.
     */
    fun onTouchEvent(event: MotionEvent): Boolean {
        eventTime = event.eventTime
        val action = event.actionMasked

        if (doubleTapEnabled) {
            gestureDetector.onTouchEvent(event)
        }

        val pointerCount = event.pointerCount
        // isBrushing is true while bit 0x20 of the button state is set; leaving button mode with
        // that bit cleared ends the gesture like an up event.
        val isBrushing = (event.buttonState and 0x20) != 0
        val isTimesThreeDoubleTap = mode == MODE_BRUSH && !isBrushing
        val finalOfMulti = action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL ||
            isTimesThreeDoubleTap

        // An in-progress zoom ends with ZoomEnd on a new down or an end event, an active mode that
        // never began is reset silently on an end event, and end events stop here.
        if (action == MotionEvent.ACTION_DOWN || finalOfMulti) {
            if (inProgress) {
                val scaleFactor = computeScaleFactor()
                listener.onZoom(ZoomEvent.ZoomEnd(eventTime, focusX, focusY, scaleFactor))
                inProgress = false
                lastSpan = 0f
                mode = MODE_NONE
            } else if (isActive && finalOfMulti) {
                inProgress = false
                lastSpan = 0f
                mode = MODE_NONE
            }
            if (finalOfMulti) {
                return true
            }
        }

        if (!inProgress && scaleEnabled && !isActive && !finalOfMulti && isBrushing) {
            startX = event.x
            startY = event.y
            mode = MODE_BRUSH
            lastSpan = 0f
        }

        val configChanged = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_POINTER_UP ||
            action == MotionEvent.ACTION_POINTER_DOWN || isTimesThreeDoubleTap
        val pointerUp = action == MotionEvent.ACTION_POINTER_UP
        // The lifting pointer is left out of the sums, and div drops by one to match.
        val skipIndex = if (pointerUp) event.actionIndex else -1

        // Determine focal point
        var sumX = 0f
        var sumY = 0f
        y@ for (i in 0..<pointerCount) {
            if (skipIndex == i) continue@y
            sumX += event.getX(i)
            sumY += event.getY(i)
        }
        val div = if (pointerUp) pointerCount - 1 else pointerCount
        val focusX: Float
        val focusY: Float
        if (isActive) {
            focusX = startX
            focusY = startY
            isMovingUp = event.y < focusY
        } else {
            focusX = sumX / div
            focusY = sumY / div
        }

        // Determine average deviation from focal point
        var devSumX = 0f
        var devSumY = 0f
        d@ for (i in 0..<pointerCount) {
            if (skipIndex == i) continue@d
            devSumX += abs(event.getX(i) - focusX)
            devSumY += abs(event.getY(i) - focusY)
        }
        // Span is twice the mean deviation: pointers at x=100 and x=300 give focus 200, devSumX
        // 200 and devX 200, which is their distance.
        val devX = devSumX / div * 2
        val devY = devSumY / div * 2
        val spanX = devX
        val spanY = devY
        // In double-tap or button mode only the vertical spread counts, so one pointer 50 px below
        // the start gives a span of 100.
        val span = (if (isActive) spanY else hypot(spanX.toDouble(), spanY.toDouble())).toFloat()
        val wasInProgress = inProgress
        this.focusX = focusX.roundToInt()
        this.focusY = focusY.roundToInt()

        // A pinch ends when the span falls below minSpan or the pointer set changes; with the same
        // event, a new ZoomBegin can follow at once through wasInProgress.
        if (!isActive && inProgress && (span < minSpan || configChanged)) {
            listener.onZoom(ZoomEvent.ZoomEnd(eventTime, this.focusX, this.focusY, computeScaleFactor()))
            inProgress = false
            lastSpan = span
        }

        // Setting both the current and previous spans makes the first scale factor after a pointer
        // change equal 1.
        if (configChanged) {
            this.spanX = spanX
            previousSpanX = spanX
            this.spanY = spanY
            previousSpanY = spanY
            currentSpan = span
            previousSpan = span
            lastSpan = span
        }

        val config = if (isActive) spanSlop else minSpan

        // A begin needs a span at or above the threshold, plus either a zoom running before this
        // event or a change of more than spanSlop from lastSpan; the listener's answer sets
        // inProgress.
        if (!inProgress && span >= config && (wasInProgress || abs(span - lastSpan) > spanSlop)) {
            this.spanX = spanX
            previousSpanX = spanX
            this.spanY = spanY
            previousSpanY = spanY
            currentSpan = span
            previousSpan = span
            lastEventTime = eventTime
            inProgress = listener.onZoom(ZoomEvent.ZoomBegin(lastEventTime, this.focusX, this.focusY))
        }

        if (action == MotionEvent.ACTION_MOVE) {
            this.spanX = spanX
            this.spanY = spanY
            currentSpan = span

            var updateLastEvent = true
            if (inProgress) {
                // If the listener rejects the scale, the previous values stay, so the next factor
                // is measured from the last accepted span.
                updateLastEvent = listener.onZoom(
                    ZoomEvent.ZoomScale(
                        eventTime,
                        this.focusX,
                        this.focusY,
                        computeScaleFactor(),
                    ),
                )
            }
            if (updateLastEvent) {
                previousSpanX = spanX
                previousSpanY = spanY
                previousSpan = currentSpan
                lastEventTime = eventTime
            }
        }
        return true
    }

    private val isActive: Boolean
        get() = mode != MODE_NONE

    private fun computeScaleFactor() = if (isActive) {
        // In double-tap or button mode the direction flips the factor: with previousSpan 100 and
        // currentSpan 120, moving down gives 1.1 and moving up gives 0.9, and at or below spanSlop
        // the factor stays 1.
        val moveUp = isMovingUp && currentSpan < previousSpan || !isMovingUp && currentSpan > previousSpan
        val draw = 0.5f * abs(1 - currentSpan / previousSpan)
        if (previousSpan <= spanSlop) {
            1f
        } else if (moveUp) {
            1f + draw
        } else {
            1f - draw
        }
    } else {
        // A pinch uses the plain ratio, so 220 / 200 gives 1.1, and the factor is 1 when
        // previousSpan is 0.
        if (previousSpan > 0) currentSpan / previousSpan else 1f
    }

    interface ZoomListener {
        /**
         * Called for each zoom event.
         *
         * @return true to accept the event: a [ZoomEvent.ZoomBegin] then starts the gesture and a
         * [ZoomEvent.ZoomScale] commits the current span.
         */
        fun onZoom(zoomEvent: ZoomEvent): Boolean
    }

    sealed class ZoomEvent(private val eventTime: Long, private val focusX: Int, private val focusY: Int) {

        class ZoomScale(
            eventTime: Long,
            focusX: Int,
            focusY: Int,
            val incrementalScaleFactor: Float,
        ) : ZoomEvent(eventTime, focusX, focusY)

        class ZoomEnd(
            eventTime: Long,
            focusX: Int,
            focusY: Int,
            private val incrementalScaleFactor: Float,
        ) : ZoomEvent(eventTime, focusX, focusY)

        class ZoomBegin(
            eventTime: Long,
            focusX: Int,
            focusY: Int,
        ) : ZoomEvent(eventTime, focusX, focusY)
    }

    companion object {
        private const val MODE_NONE = 0
        private const val MODE_DOUBLE_TAP = 1
        private const val MODE_BRUSH = 2
    }
}
