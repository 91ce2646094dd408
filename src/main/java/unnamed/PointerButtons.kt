package unnamed

import androidx.compose.ui.input.pointer.PointerButtons

// Primary (0x01) or stylus primary (0x20) button.
fun Int.isPrimaryPressed(): Boolean =
    this and 0x21 != 0

// Secondary (0x02) or stylus secondary (0x40) button.
fun Int.isSecondaryPressed(): Boolean =
    this and 0x42 != 0

/**
 * Wraps 0 through PointerButtons.of rather than returning a raw zero.
 */
fun defaultPointerId(): Int = PointerButtons.of(0)
