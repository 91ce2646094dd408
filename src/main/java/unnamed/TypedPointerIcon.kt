package unnamed

import androidx.compose.ui.input.pointer.PointerIcon

/**
 * A pointer icon named by its Android pointer icon type (written from its callers in
 * EasingFactory.kt, which make one per type); two icons of one type are equal.
 */
data class TypedPointerIcon(val type: Int) : PointerIcon
