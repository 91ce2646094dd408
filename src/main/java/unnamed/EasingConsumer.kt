package unnamed

/**
 * Fun interface, so a lambda taking a PointerIcon can be passed directly.
 */
fun interface EasingConsumer {
    fun accept(value: androidx.compose.ui.input.pointer.PointerIcon)
}
