/*
 * Immutable rectangle with four edges and four corner radii, each radius packed into a Long and
 * read through the radius helpers. Equality and hashing compare edges with Float semantics and
 * radii through radiusEquals and radiusHashCode, which keeps the two consistent. toString shortens
 * to a single radius, or an x and y pair, when all four corners match.
 */
package unnamed

/**
 * A rounded rectangle offers a representation of a rectangle, with a corner radius on each corner.
 */
public class RoundRect(
    public val left: Float,
    public val top: Float,
    public val right: Float,
    public val bottom: Float,
    public val topLeftCornerRadius: Long,
    public val topRightCornerRadius: Long,
    public val bottomRightCornerRadius: Long,
    public val bottomLeftCornerRadius: Long
) {

    /** RoundRect with [left], [top], [right], [bottom] and corner radii equal to 0 */
    public companion object {
        public val Zero: RoundRect = roundRectWithCornerRadius(0f,0f,0f,0f, ZeroRadius)
    }


    /**
     * Width and height are not clamped. A rect with right less than left has negative width; for
     * example, left 10 and right 4 give -6.
     */
    public val width: Float
        get() = right - left

    public val height: Float
        get() = bottom - top


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RoundRect) return false

        // compareTo treats NaN as equal to NaN and 0.0f as different from -0.0f, which matches
        // Float.hashCode used in hashCode.
        if (left.compareTo(other.left) != 0) return false
        if (top.compareTo(other.top) != 0) return false
        if (right.compareTo(other.right) != 0) return false
        if (bottom.compareTo(other.bottom) != 0) return false
        if (!radiusEquals(topLeftCornerRadius, other.topLeftCornerRadius)) return false
        if (!radiusEquals(topRightCornerRadius, other.topRightCornerRadius)) return false
        if (!radiusEquals(bottomRightCornerRadius, other.bottomRightCornerRadius)) return false
        if (!radiusEquals(bottomLeftCornerRadius, other.bottomLeftCornerRadius)) return false

        return true
    }

    /**
     * Combines all eight fields with the 31 multiplier, in the same order that equals checks them.
     */
    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + top.hashCode()
        result = 31 * result + right.hashCode()
        result = 31 * result + bottom.hashCode()
        result = 31 * result + radiusHashCode(topLeftCornerRadius)
        result = 31 * result + radiusHashCode(topRightCornerRadius)
        result = 31 * result + radiusHashCode(bottomRightCornerRadius)
        result = 31 * result + radiusHashCode(bottomLeftCornerRadius)
        return result
    }

    override fun toString(): String {
        val prefix = "RoundRect(rect=${left.formatFloat(1)}, ${top.formatFloat(1)}, " +
                "${right.formatFloat(1)}, ${bottom.formatFloat(1)}"

        // The corners are compared pairwise along a chain, so all four must match for the short
        // form.
        val suffix = if (
            radiusEquals(topLeftCornerRadius, topRightCornerRadius) &&
            radiusEquals(topRightCornerRadius, bottomRightCornerRadius) &&
            radiusEquals(bottomRightCornerRadius, bottomLeftCornerRadius)
        ) {
            // Circular corners print one radius, and elliptical ones print x and y separately,
            // each to one decimal.
            if (radiusX(topLeftCornerRadius) == radiusY(topLeftCornerRadius)) {
                ", radius=${radiusX(topLeftCornerRadius).formatFloat(1)}" +
                        ")"
            } else {
                ", x=${radiusX(topLeftCornerRadius).formatFloat(1)}" +
                        ", " +
                        "y=${radiusY(topLeftCornerRadius).formatFloat(1)}" +
                        ")"
            }
        } else {

            ", topLeft=${radiusToString(topLeftCornerRadius)}" +
                    ", " +
                    "topRight=${radiusToString(topRightCornerRadius)}" +
                    ", " +
                    "bottomRight=${radiusToString(bottomRightCornerRadius)}" +
                    ", " +
                    "bottomLeft=${radiusToString(bottomLeftCornerRadius)}" +
                    ")"
        }

        return prefix + suffix
    }
}
