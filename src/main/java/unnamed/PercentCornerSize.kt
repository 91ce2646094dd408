/*
 * A Compose CornerSize whose radius is a fixed percentage of the shape's smaller side. Values
 * outside 0 to 100 are rejected at construction. Equality and hashing depend only on the percent.
 */
package unnamed

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density

private class PercentCornerSize constructor(
    private val percent: Float
) : CornerSize {

    init {
        if (percent < 0f || percent > 100f) {
            throw IllegalArgumentException("The percent should be in the range of [0, 100]")
        }
    }

    /**
     * Density is unused. For a 200×100 shape at 25%, the radius is 100 × 0.25 = 25 px.
     */
    override fun toPx(shapeSize: Size, density: Density): Float =
        shapeSize.minDimension * (percent / 100f)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PercentCornerSize) return false

        // compareTo compares the float bits, which keeps equals consistent with the hashCode of
        // percent.
        return percent.compareTo(other.percent) == 0
    }

    override fun hashCode(): Int = percent.hashCode()

    override fun toString(): String = "CornerSize(size = $percent%)"
}
