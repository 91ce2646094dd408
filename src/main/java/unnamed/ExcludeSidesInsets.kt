/*
 * A WindowInsets wrapper that passes through the wrapped insets only for the sides whose bits are
 * set in excludedSides and reports 0 for every other side. Left and right depend on layout
 * direction: in Ltr, StartBit and EndBit select them; in Rtl, LeftBit and RightBit do. Equality
 * and hashing use both fields, so two wrappers over equal insets with equal sides are
 * interchangeable.
 */
package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

internal class ExcludeSidesInsets(
    private val insets: WindowInsets,
    private val excludedSides: WindowInsetsSides,
) : WindowInsets {
    override fun getBottom(density: Density): Int {
        // Bottom insets come from insets.getBottom only when the bottom bit is set.
        val bottom = if (excludedSides.hasSides(WindowInsetsSides.Bottom)) {
            insets.getBottom(density)
        } else {
            0
        }
        return bottom
    }

    override fun getRight(
        density: Density,
        layoutDirection: LayoutDirection
    ): Int {
        // In Ltr the right edge is kept when EndBit is set; in Rtl it is kept when RightBit is
        // set.
        val horizontalSide = if (layoutDirection == LayoutDirection.Ltr) {
            WindowInsetsSides.EndBit
        } else {
            WindowInsetsSides.RightBit
        }
        val end = if (excludedSides.hasSides(horizontalSide)) {
            insets.getRight(density, layoutDirection)
        } else {
            0
        }
        return end
    }

    override fun getTop(density: Density): Int {
        val top = if (excludedSides.hasSides(WindowInsetsSides.Top)) {
            insets.getTop(density)
        } else {
            0
        }
        return top
    }

    override fun getLeft(
        density: Density,
        layoutDirection: LayoutDirection
    ): Int {
        // In Ltr the left edge is kept when StartBit is set; in Rtl it is kept when LeftBit is
        // set.
        val horizontalSide = if (layoutDirection == LayoutDirection.Ltr) {
            WindowInsetsSides.StartBit
        } else {
            WindowInsetsSides.LeftBit
        }
        val start = if (excludedSides.hasSides(horizontalSide)) {
            insets.getLeft(density, layoutDirection)
        } else {
            0
        }
        return start
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExcludeSidesInsets) return false
        return insets == other.insets &&
                excludedSides == other.excludedSides
    }

    override fun hashCode(): Int {
        var result = insets.hashCode()
        // The two field hashes are combined with the usual 31 multiplier, consistent with equals.
        result = result * 31 + excludedSides.hashCode()
        return result
    }

    override fun toString(): String {
        return "($insets only $excludedSides)"
    }
}
