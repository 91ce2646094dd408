/*
 * Shared Compose pointer icons for fixed Android pointer types, plus a factory that wraps any type
 * code.
 */
package unnamed

import androidx.compose.ui.input.pointer.PointerIcon

// Android pointer icon types: 1000 arrow, 1002 hand, 1007 crosshair, 1008 text.
val pointerIcon1000: PointerIcon = TypedPointerIcon(1000)
val pointerIcon1007: PointerIcon = TypedPointerIcon(1007)
val pointerIcon1008: PointerIcon = TypedPointerIcon(1008)
val pointerIcon1002: PointerIcon = TypedPointerIcon(1002)

/**
 * Builds a new TypedPointerIcon on every call instead of reusing the shared values.
 */
fun fromType(
    pointerIconType: Int,
): PointerIcon = TypedPointerIcon(pointerIconType)
