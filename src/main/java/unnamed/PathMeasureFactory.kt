package unnamed

import android.graphics.PathMeasure

/**
 * Creates a [PathMeasurer] backed by a platform [PathMeasure].
 */
fun createPathMeasure(): PathMeasurer = PathMeasureWrapper(PathMeasure())
