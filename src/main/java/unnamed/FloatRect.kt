/*
 * Represents a float rectangle by its four edges, with helpers that pack points and sizes into
 * Compose Offset and Size Long values. Width is right minus left and height is bottom minus top,
 * so a rectangle with inverted edges gives negative values and counts as empty. Intersections keep
 * the inner edges and may produce such an empty rectangle rather than failing. ZERO is the empty
 * rectangle at the origin.
 */
package unnamed

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import kotlin.math.min

data class FloatRect(val left: Float, val top: Float, val right: Float, val bottom: Float) {
    fun getHeight(): Float {
        return bottom - top
    }

    fun getWidth(): Float {
        return right - left
    }

    fun getCenter(): Long {
        return Offset(left + getWidth() / 2.0f, top + getHeight() / 2.0f).packedValue
    }

    fun getSize(): Long {
        return Size(getWidth(), getHeight()).packedValue
    }

    fun getTopLeft(): Long {
        return Offset(left, top).packedValue
    }

    fun getBottomRight(): Long {
        return Offset(right, bottom).packedValue
    }

    /**
     * The left and top edges are inclusive and the right and bottom edges exclusive, so (10, 0)
     * lies outside a rectangle from 0,0 to 10,10.
     */
    fun containsOffset(offset: Long): Boolean {
        return Offset(offset).x >= left && Offset(offset).x < right && Offset(offset).y >= top && Offset(offset).y < bottom
    }

    fun intersectBounds(
        otherLeft: Float,
        otherTop: Float,
        otherRight: Float,
        otherBottom: Float
    ): FloatRect {
        // Disjoint inputs give inverted edges: 0..5 intersected with 10..20 gives left 10 and
        // right 5, which isEmpty reports as empty.
        return FloatRect(
            kotlin.math.max(this.left, otherLeft),
            kotlin.math.max(this.top, otherTop),
            min(this.right, otherRight),
            min(this.bottom, otherBottom)
        )
    }

    fun intersect(other: FloatRect): FloatRect {
        return FloatRect(
            kotlin.math.max(left, other.left),
            kotlin.math.max(top, other.top),
            min(right, other.right),
            min(bottom, other.bottom)
        )
    }

    fun isEmpty(): Boolean {
        return left >= right || top >= bottom
    }

    fun overlaps(other: FloatRect): Boolean {
        // Edges that only touch do not count, so right 5 against other.left 5 gives false.
        return !(right <= other.left || other.right <= left || bottom <= other.top || other.bottom <= top)
    }

    fun translate(translateX: Float, translateY: Float): FloatRect {
        return FloatRect(
            left + translateX, top + translateY,
            right + translateX, bottom + translateY
        )
    }

    fun translateByOffset(offset: Long): FloatRect {
        return FloatRect(
            left + Offset(offset).x, top + Offset(offset).y,
            right + Offset(offset).x, bottom + Offset(offset).y
        )
    }

    override fun toString(): String {
        return "Rect.fromLTRB(" + left.formatToString(1) + ", " + top.formatToString(1) + ", " + right.formatToString(1) + ", " + bottom.formatToString(1) + ")"
    }

    companion object {
        val ZERO: FloatRect = FloatRect(0.0f, 0.0f, 0.0f, 0.0f)
    }
}
