/*
 * Measures rendering smoothness by chaining Choreographer frame callbacks. start() posts the first
 * callback, and each callback records the frame time, counts frames and janks, then reposts
 * itself. stop() removes the callback and turns the collected fields into a FrameRate, or null
 * when too little was recorded. All counters live in the outer class and are shared with the inner
 * callback. A second measurement needs reset() first, because start() refuses to run while started
 * or while valid data remains.
 */
package unnamed

import android.content.Context
import android.view.Choreographer
import android.view.Choreographer.FrameCallback
import android.view.WindowManager

public class FrameRateMeter(
    private val context: Context,
) {
    private val choreographer: Choreographer = Choreographer.getInstance()
    private val frameCallback: FrameCallback = FrameTimingCallback()

    /**
     * Longest gap between consecutive frames in milliseconds; computeAdjustedFps also subtracts it
     * from the span.
     */
    private var maxFrameDelta: Long = 0
    private var severeJankCount: Int = 0
    private var mildJankCount: Int = 0
    private var started: Boolean = false
    private var frameCount: Int = 0
    private var startMs: Long = 0
    private var endMs: Long = 0
    private var lastFrameNanos: Long = 0
    private var frameDuration: Long = 0

    /**
     * frameCount > 2 leaves the adjusted rate at least one interval, and startMs != endMs keeps
     * the average rate from dividing by zero.
     */
    private fun isDataValid(): Boolean {
        return frameCount > 2 &&
            startMs > 0 &&
            endMs > 0 &&
            maxFrameDelta > 0 &&
            startMs != endMs
    }

    private fun computeAverageFps(): Int {
        if (!isDataValid()) {
            return -1
        }
        // N frames give N - 1 intervals over endMs - startMs; for example, 61 frames over 1000 ms
        // give 1000 * 60 / 1000 = 60 fps.
        return (1000 * (frameCount - 1) / (endMs - startMs)).toInt()
    }

    private fun computeAdjustedFps(): Int {
        if (!isDataValid()) {
            return -1
        }
        // Drops the single longest interval from both the count and the span; with 61 frames over
        // 1000 ms and a 100 ms worst gap, 1000 * 59 / 900 = 65.
        return (1000 * (frameCount - 2) / (endMs - startMs - maxFrameDelta)).toInt()
    }

    public val isStarted: Boolean
        get() = started

    public fun reset() {
        // Removes any posted callback before zeroing, so it does not keep updating the counters
        // after they are cleared.
        stop()
        maxFrameDelta = 0
        severeJankCount = 0
        mildJankCount = 0
        started = false
        frameCount = 0
        startMs = 0
        endMs = 0
        lastFrameNanos = 0
        frameDuration = 0
    }

    public fun start() {
        val current = isDataValid()
        if (!Asserts.isDisabled() && started) {
            Asserts.fail("use reset() for more than one logging")
        }
        if (!Asserts.isDisabled() && current) {
            Asserts.fail("use reset() for more than one logging")
        }

        when {
            // Posts only when both checks pass; with assertions disabled, a repeated start() is
            // silently ignored.
            !started && !current -> {
                started = true
                choreographer.postFrameCallback(frameCallback)
            }
        }
    }

    public fun stop(): FrameRate? {
        // Removing first stops further updates; the snapshot covers everything recorded so far,
        // and started stays true until reset().
        choreographer.removeFrameCallback(frameCallback)
        return if (isDataValid()) {
            FrameRate(
                frameRate = computeAverageFps(),
                frameRateLite = computeAdjustedFps(),
                framesCount = frameCount,
                longFramesCount = mildJankCount,
                criticalFramesCount = severeJankCount,
                longestFrameTime = maxFrameDelta,
                refreshRate = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay.refreshRate.toInt(),
            )
        } else {
            null
        }
    }

    private inner class FrameTimingCallback : FrameCallback {
        override fun doFrame(frameTimeNanos: Long) {
            // A zero timestamp returns without reposting, which ends the callback chain.
            if (frameTimeNanos == 0L) {
                return
            }

            when {
                // Converts nanoseconds to milliseconds by integer division; the first accepted
                // frame fixes startMs, and every later one moves endMs.
                startMs == 0L -> startMs = frameTimeNanos / 1000000
                else -> endMs = frameTimeNanos / 1000000
            }
            frameCount++

            // too many frames accepted, no need to count more
            if (frameCount >= 5000) {
                // Here stop() only removes the callback; its result is dropped, and the counters
                // remain for the caller's own stop().
                stop()
                return
            }

            if (lastFrameNanos == 0L) {
                // this must be the first call
                lastFrameNanos = frameTimeNanos
                // request next frame
                choreographer.postFrameCallback(this)
                return
            }

            // Gives whole milliseconds since the previous frame, truncated, so 16.7 ms becomes 16.
            frameDuration = (frameTimeNanos - lastFrameNanos) / 1000000
            lastFrameNanos = frameTimeNanos

            if (frameDuration > maxFrameDelta) {
                maxFrameDelta = frameDuration
            }
            // The else-if keeps the counts exclusive: 120 ms counts only as severe, 40 ms only as
            // mild, and 25 ms as neither.
            if (frameDuration > MS_FOR_SEVERE_JANK) {
                severeJankCount++
            } else if (frameDuration > MS_FOR_MILD_JANK) {
                mildJankCount++
            }

            // request next frame
            choreographer.postFrameCallback(this)
        }
    }

    companion object {
        // once a frame takes more time than this number of ms, it is considered a 'mild' jank
        private const val MS_FOR_MILD_JANK: Int = 25

        // once a frame takes more time than this number of ms, it is considered a 'severe' jank
        private const val MS_FOR_SEVERE_JANK: Int = 100
    }
}
