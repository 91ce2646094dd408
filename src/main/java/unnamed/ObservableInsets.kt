/*
 * Keeps a replaceable WindowInsets in Compose snapshot state, so every side lookup reads
 * insetsState. Composition or layout code that reads a side is invalidated when insets is
 * reassigned. Each getter delegates to the current value.
 */
package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

class ObservableInsets(
    initialInsets: WindowInsets = insetsOf(0, 0, 0, 0),
) : WindowInsets {

    private val insetsState = mutableStateOf(initialInsets)

    var insets: WindowInsets
        get() = insetsState.value
        set(value) { insetsState.value = value }

    override fun getBottom(density: Density): Int {
        return insets.getBottom(density)
    }

    override fun getRight(density: Density, layoutDirection: LayoutDirection): Int {
        return insets.getRight(density, layoutDirection)
    }

    override fun getTop(density: Density): Int {
        return insets.getTop(density)
    }

    override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int {
        return insets.getLeft(density, layoutDirection)
    }

}
