/*
 * Internal canvas contract for transforming the drawing space and clipping it. Transforms are
 * translate, scale or rotate about a pivot, or an arbitrary matrix. Clipping is by a plain
 * rectangle, by a rectangle with an operation, or by a path.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path

internal interface DrawCanvas {
    fun translate(left: Float = 0f, top: Float = 0f)

    fun scale(scaleX: Float, scaleY: Float, pivot: Offset)

    fun clipRectSimple(left: Float, top: Float, right: Float, bottom: Float)

    /**
     * The clip operation comes in as a raw Int here, whereas clipPath takes a ClipOp and defaults
     * to Intersect.
     */
    fun clipRect(
        left: Float,
        top: Float,
        right: Float,
        bottom: Float,
        clipOp: Int,
    )

    fun clipPath(
        path: Path,
        clipOp: ClipOp = ClipOp.Intersect
    )

    fun transform(matrix: FloatArray)

    fun rotate(degrees: Float, pivot: Offset)
}
