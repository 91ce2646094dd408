/*
 * Declares how to compute a Point size from optional original dimensions, with or without a parent
 * limit.
 */
package unnamed

import android.graphics.Point

interface SizeResolver {
    fun resolveSizeWithParent(maxParentSize: Int, originalWidth: Int?, originalHeight: Int?): Point
    fun resolveSize(originalWidth: Int?, originalHeight: Int?): Point
}
