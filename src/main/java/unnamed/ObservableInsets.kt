package unnamed

import androidx.compose.foundation.layout.k
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.LayoutDirection

/**
 * Each getter reads insets through Compose state, so readers are notified when insets is replaced.
 * The default is zero on every side.
 */
class ObservableInsets(
    initialInsets: k = insetsOf(0, 0, 0, 0),
) : k {

    private val insetsState = mutableStateOf(initialInsets)

    var insets: k
        get() = insetsState.value
        set(value) { insetsState.value = value }

    override fun a(density: DensityConverter): Int {
        return insets.a(density)
    }

    override fun b(density: DensityConverter, layoutDirection: LayoutDirection): Int {
        return insets.b(density, layoutDirection)
    }

    override fun c(density: DensityConverter): Int {
        return insets.c(density)
    }

    override fun d(density: DensityConverter, layoutDirection: LayoutDirection): Int {
        return insets.d(density, layoutDirection)
    }

}
