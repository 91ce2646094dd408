/*
 * Wraps a nullable platform PointerIcon as a Compose pointer icon, delegating equality and hashing
 * to the wrapped icon so two wrappers of the same icon compare equal.
 */
package unnamed

import android.view.PointerIcon

internal class AndroidPointerIcon(pointerIcon: PointerIcon?) : androidx.compose.ui.input.pointer.PointerIcon {
    var pointerIcon: PointerIcon? = pointerIcon
        private set

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidPointerIcon) return false

        return pointerIcon == other.pointerIcon
    }

    /**
     * A null icon hashes to 0 through Kotlin's nullable hashCode.
     */
    override fun hashCode(): Int = pointerIcon.hashCode()

    override fun toString(): String = "AndroidPointerIcon(pointerIcon=$pointerIcon)"
}
