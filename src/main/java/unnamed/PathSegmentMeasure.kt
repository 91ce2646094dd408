package unnamed

import androidx.compose.ui.graphics.Path

/**
 * copySegment and length refer to the path last given to setPath.
 */
interface PathSegmentMeasure {
    /**
     * Writes the part of the measured path between the two distances to [destination];
     * returns whether it succeeded.
     */
    fun copySegment(
        startDistance: Float,
        stopDistance: Float,
        destination: Path,
        startWithMoveTo: Boolean
    ): Boolean

    fun setPath(path: Path, forceClosed: Boolean)

    val length: Float
}
