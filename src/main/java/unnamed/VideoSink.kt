package unnamed

import android.view.Surface

/**
 * Backend abstraction that renders frames to a Surface and can be released.
 */
interface VideoSink {
    val surface: Surface
    /**
     * Takes a nullable callback, so callers may pass null.
     */
    fun setOnSurfaceReady(callback: (() -> Unit)?)
    fun renderAt(ptsMonoNs: Long)
    fun release()
}
