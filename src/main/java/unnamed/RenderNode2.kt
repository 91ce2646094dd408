/*
 * Contract for a drawable layer node. Callers set its position, size and transformation matrix.
 * They can clip and map points through the transform in either direction and hit-test positions.
 * They draw it with a supplied draw block and manage its lifecycle through detach, destroy and
 * invalidate.
 */
package unnamed

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.geometry.Offset

import androidx.compose.ui.graphics.Canvas
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.layer.GraphicsLayer

internal interface RenderNode2 {

    fun setPosition(position: IntOffset)

    fun setSize(size: IntSize)

    fun setMatrix(matrix: FloatArray)

    /**
     * Writes the current matrix into the caller's array instead of returning a new one.
     */
    fun getMatrix(matrix: FloatArray)

    fun clip(rect: MutableRect, inverse: Boolean)

    /**
     * When inverse is true, the point is mapped through the inverse transform.
     */
    fun mapPoint(point: Offset, inverse: Boolean): Offset

    fun containsPosition(position: Offset): Boolean

    fun updateDensity(scope: GraphicsLayerScope)

    /**
     * Passing null for either argument clears that callback.
     */
    fun updateDrawBlock(
        drawBlock: Function2<Canvas, GraphicsLayer?, Unit>?,
        invalidateParentLayer: Function0<Unit>?,
    )

    fun detach()

    fun draw(
        canvas: Canvas,
        parentLayer: GraphicsLayer?,
    )

    fun destroy()

    fun invalidate()

}
