/*
 * Frame-driven clock that yields a progress value repeating from 0 to 1 every second, for as long
 * as something keeps reading it. The first progress call records a start time and posts a
 * Choreographer callback. On each frame, if progress was read since the last frame, it updates the
 * elapsed time, invalidates the timeline and reschedules. Otherwise it clears the start time, so
 * the next read starts over.
 */
package unnamed

import android.content.Context
import android.os.SystemClock
import android.view.Choreographer
import android.view.animation.LinearInterpolator

class TimelineAnimationClock(
    private val context: Context,
    private val timelineInvalidator: TimelineInvalidator
) {
    private val choreographer: Choreographer = Choreographer.getInstance()
    private val frameCallback = Choreographer.FrameCallback { onFrame() }

    private var elapsedMs = 0f
    private var startTimeMs = 0L
    private var running = false
    private val interpolator = LinearInterpolator()

    /**
     * @return the offset for current draw.
     */
    fun offsetForSize(outboundSize: Float): Float {
        val screenWidth = getScreenWidth(context)
        // Example: outboundSize 100, screen width 1080 and progress 0.5 give -100 + 1180 * 0.5 =
        // 490. The result sweeps from -outboundSize to screenWidth.
        return -outboundSize + (screenWidth + outboundSize) * progress()
    }

    fun progress(): Float {
        if (startTimeMs == 0L) { // Start on first access
            startTimeMs = now()
            scheduleFrame()
        }
        running = true
        // Example: elapsedMs 2350 gives 350 / 1000 = 0.35, which the linear interpolator returns
        // unchanged.
        return interpolator.getInterpolation((elapsedMs % 1000) / 1000f)
    }

    private fun now(): Long {
        return SystemClock.elapsedRealtime()
    }

    private fun onFrame() {
        if (running) {
            running = false
            elapsedMs = 1f * (now() - startTimeMs)
            timelineInvalidator.invalidate()
            scheduleFrame()
        } else {
            startTimeMs = 0L
        }
    }

    private fun scheduleFrame() {
        // Removing before posting keeps at most one callback pending.
        choreographer.removeFrameCallback(frameCallback)
        choreographer.postFrameCallback(frameCallback)
    }

    companion object
}
