/*
 * A corner size fixed in dp, converted to pixels through the given density and compared by its dp
 * value.
 */
package unnamed

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp

internal class DpCornerSize(
    private val size: Dp
) : CornerSize {
    /**
     * shapeSize is ignored: 4.dp at density 2 gives 8 px for any shape size.
     */
    override fun toPx(shapeSize: Size, density: Density): Float {
        return with(density) { size.toPx() }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DpCornerSize) return false

        if (this.size != other.size) return false

        return true
    }

    override fun hashCode(): Int {
        return size.hashCode()
    }

    override fun toString(): String = "CornerSize(size = ${size.value}.dp)"
}
