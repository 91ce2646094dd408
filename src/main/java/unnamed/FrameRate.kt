/*
 * Immutable record of frame rates, frame counts, longest frame time and refresh rate.
 */
package unnamed

data class FrameRate(
    val frameRate: Int,
    val frameRateLite: Int,
    val framesCount: Int,
    val longFramesCount: Int,
    val criticalFramesCount: Int,
    val longestFrameTime: Long,
    val refreshRate: Int
)
