/*
 * Exposes one inset type as Compose WindowInsets backed by snapshot state, so readers are notified
 * when setInsets or updateFromInsets changes the values. The side getters return the stored Insets
 * unchanged and ignore density and layout direction. Equality and hashCode use only type, so two
 * holders with different names but the same type are equal.
 */
package unnamed

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.ui.unit.Density
import androidx.core.graphics.Insets
import androidx.core.view.WindowInsetsCompat
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.LayoutDirection

internal class WindowInsetsHolder(
    private val type: Int,
    private val name: String
) : WindowInsets {
    private val insetsState = mutableStateOf(Insets.NONE)
    private val visibleState = mutableStateOf(true)

    val insets: Insets
        get() = insetsState.value

    private fun setVisible(visible: Boolean) {
        visibleState.value = visible
    }

    override fun getBottom(density: Density): Int {
        return insets.bottom
    }

    override fun getLeft(density: Density, layoutDirection: LayoutDirection): Int {
        return insets.left
    }

    override fun getRight(density: Density, layoutDirection: LayoutDirection): Int {
        return insets.right
    }

    override fun getTop(density: Density): Int {
        return insets.top
    }

    override fun hashCode(): Int {
        return type
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is WindowInsetsHolder) return false

        return type == other.type
    }

    override fun toString(): String {
        return "$name(${insets.left}, ${insets.top}, ${insets.right}, ${insets.bottom})"
    }

    fun setInsets(insets: Insets) {
        insetsState.value = insets
    }

    fun updateFromInsets(insets: WindowInsetsCompat, typeMask: Int) {
        // A zero mask updates unconditionally; otherwise the type must share a bit with the mask.
        // For example, type 2 updates with mask 3 but not with mask 4.
        if (typeMask == 0 || (typeMask and type) != 0) {
            setInsets(insets.getInsets(type))
            setVisible(insets.isVisible(type))
        }
    }
}
