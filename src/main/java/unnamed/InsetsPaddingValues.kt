/*
 * Adapts Compose WindowInsets to a PaddingValues interface whose edges are Float dp values. Each
 * getter asks the insets for a pixel size under the held density and converts it to dp. For
 * example, 48 px at density 2.0 gives 24.0. Values are computed on every call, so they follow the
 * insets' current state.
 */
package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class InsetsPaddingValues(
    private val insets: WindowInsets,
    private val density: Density
) : PaddingValues {

    override fun getBottom(): Float {
        return with(density) { insets.getBottom(this).toDp().value }
    }

    override fun getStart(layoutDirection: LayoutDirection): Float {
        return with(density) { insets.getLeft(this, layoutDirection).toDp().value }
    }

    override fun getEnd(layoutDirection: LayoutDirection): Float {
        return with(density) { insets.getRight(this, layoutDirection).toDp().value }
    }

    override fun getTop(): Float {
        return with(density) { insets.getTop(this).toDp().value }
    }

    /**
     * Two instances are equal when they wrap equal insets and density objects, whatever padding
     * those currently produce.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsetsPaddingValues) return false

        return insets == other.insets &&
                density == other.density
    }

    /**
     * The hash combines the same two fields that equals compares, which keeps it consistent with
     * equals.
     */
    override fun hashCode(): Int {
        return insets.hashCode() * 31 + density.hashCode()
    }

    override fun toString(): String {
        return "InsetsPaddingValues(insets=$insets, density=$density)"
    }
}
