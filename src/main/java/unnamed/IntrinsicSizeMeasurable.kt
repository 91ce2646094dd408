/*
 * Adapts an IntrinsicMeasurable into a Measurable whose measure call runs no real layout. Instead
 * it returns a FixedSizePlaceable sized from a single intrinsic query. The widthHeight field picks
 * which side comes from that query and minMax picks min or max, while the other side is copied
 * from the constraints. The remaining Measurable members forward unchanged to the wrapped object.
 * The file-level Suppress lets the file use the imported IntrinsicMinMax and IntrinsicWidthHeight,
 * which Kotlin visibility rules would otherwise reject here.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.ui.layout.IntrinsicMeasurable
import androidx.compose.ui.layout.IntrinsicMinMax
import androidx.compose.ui.layout.IntrinsicWidthHeight
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

class IntrinsicSizeMeasurable(
    private val measurable: IntrinsicMeasurable,
    private val minMax: IntrinsicMinMax,
    private val widthHeight: IntrinsicWidthHeight,
) : Measurable {
    override fun maxIntrinsicHeight(width: Int): Int {
        return measurable.maxIntrinsicHeight(width)
    }

    /**
     * Forwarded so that parent data set on the wrapped child stays visible to the layout that
     * reads it.
     */
    override val parentData: Any?
        get() = measurable.parentData

    override fun minIntrinsicHeight(width: Int): Int {
        return measurable.minIntrinsicHeight(width)
    }

    override fun minIntrinsicWidth(height: Int): Int {
        return measurable.minIntrinsicWidth(height)
    }

    override fun maxIntrinsicWidth(height: Int): Int {
        return measurable.maxIntrinsicWidth(height)
    }

    // An unbounded side is reported as 32767 instead of an infinite size
    override fun measure(constraints: Constraints): Placeable {
        return with(constraints) {
            if (widthHeight == IntrinsicWidthHeight.Width) {
                // In width mode, Max with maxHeight 100 calls maxIntrinsicWidth(100); an answer of
                // 40 yields a placeable 40 wide and 100 high.
                val width =
                    if (minMax == IntrinsicMinMax.Max) {
                        // If height is unbounded, maxHeight is Constraints.Infinity and goes to
                        // the intrinsic query unchanged, even though the placeable height falls
                        // back to 32767.
                        measurable.maxIntrinsicWidth(maxHeight)
                    } else {
                        measurable.minIntrinsicWidth(maxHeight)
                    }
                FixedSizePlaceable(
                    width,
                    if (hasBoundedHeight) maxHeight else 32767
                )
            } else {
                // Height mode mirrors the width branch: it queries with maxWidth and takes the
                // placeable width from the constraints.
                val height =
                    if (minMax == IntrinsicMinMax.Max) {
                        measurable.maxIntrinsicHeight(maxWidth)
                    } else {
                        measurable.minIntrinsicHeight(maxWidth)
                    }
                FixedSizePlaceable(
                    if (hasBoundedWidth) maxWidth else 32767,
                    height
                )
            }
        }
    }
}
