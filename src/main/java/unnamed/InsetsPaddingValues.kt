package unnamed

import androidx.compose.foundation.layout.k
import androidx.compose.ui.unit.LayoutDirection

internal class InsetsPaddingValues(
    private val insets: k,
    private val density: DensityConverter
) : vo3 {

    override fun a(): Float {
        // Each value converts the current inset through density.toDp on every call and is never
        // cached.
        return density.toDp(insets.a(density))
    }

    override fun b(layoutDirection: LayoutDirection): Float {
        return density.toDp(insets.d(density, layoutDirection))
    }

    override fun c(layoutDirection: LayoutDirection): Float {
        return density.toDp(insets.b(density, layoutDirection))
    }

    override fun d(): Float {
        return density.toDp(insets.c(density))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InsetsPaddingValues) return false

        // Two wrappers over equal insets and density are equal, and hashCode combines the same two
        // fields.
        return insets == other.insets &&
                density == other.density
    }

    override fun hashCode(): Int {
        return insets.hashCode() * 31 + density.hashCode()
    }

    override fun toString(): String {
        return "InsetsPaddingValues(insets=$insets, density=$density)"
    }
}
