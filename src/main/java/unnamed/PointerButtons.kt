package unnamed

// Primary (0x01) or stylus primary (0x20) button.
fun Int.isPrimaryPressed(): Boolean =
    this and 0x21 != 0

// Secondary (0x02) or stylus secondary (0x40) button.
fun Int.isSecondaryPressed(): Boolean =
    this and 0x42 != 0

/**
 * The packed value of PointerButtons(0) (its constructor is the identity on the packed Int): no
 * button pressed.
 */
fun defaultPointerId(): Int = 0
