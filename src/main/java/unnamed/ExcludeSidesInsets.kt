package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.LayoutDirection

/**
 * Reports the wrapped insets only on sides whose bit is set in excludedSides. Every other side
 * reports 0.
 */
private class ExcludeSidesInsets(
    private val insets: WindowInsets,
    private val excludedSides: InsetsSides,
) : WindowInsets {
    override fun a(density: DensityConverter): Int {
        // Bottom insets come from insets.a only when the bottom bit is set.
        val bottom = if (excludedSides.hasSides(InsetsSides.bottom)) {
            insets.a(density)
        } else {
            0
        }
        return bottom
    }

    override fun b(
        density: DensityConverter,
        layoutDirection: LayoutDirection
    ): Int {
        // The bit that is tested depends on layout direction: endBit for Ltr, rightBit otherwise.
        val horizontalSide = if (layoutDirection == LayoutDirection.Ltr) {
            InsetsSides.endBit
        } else {
            InsetsSides.rightBit
        }
        val end = if (excludedSides.hasSides(horizontalSide)) {
            insets.b(density, layoutDirection)
        } else {
            0
        }
        return end
    }

    override fun c(density: DensityConverter): Int {
        val top = if (excludedSides.hasSides(InsetsSides.top)) {
            insets.c(density)
        } else {
            0
        }
        return top
    }

    override fun d(
        density: DensityConverter,
        layoutDirection: LayoutDirection
    ): Int {
        // For Rtl, leftBit is tested instead of startBit.
        val horizontalSide = if (layoutDirection == LayoutDirection.Ltr) {
            InsetsSides.startBit
        } else {
            InsetsSides.leftBit
        }
        val start = if (excludedSides.hasSides(horizontalSide)) {
            insets.d(density, layoutDirection)
        } else {
            0
        }
        return start
    }

    /**
     * Two instances are equal only when the insets and the side set both match, which keeps this
     * consistent with hashCode.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExcludeSidesInsets) return false
        return insets == other.insets &&
                excludedSides == other.excludedSides
    }

    override fun hashCode(): Int {
        var result = insets.hashCode()
        result = result * 31 + excludedSides.hashCode()
        return result
    }

    override fun toString(): String {
        return "($insets only $excludedSides)"
    }
}
