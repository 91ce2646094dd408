package unnamed

/**
 * These modifier extensions are callable only where this scope is the receiver.
 */
interface WeightedModifierScope {
    /**
     * Sizes the element in proportion to [weight]; [fill] defaults to `true`.
     */
    fun androidx.compose.ui.b.weight(weight: Float, fill: Boolean = true): androidx.compose.ui.b

    /**
     * Aligns the element horizontally.
     */
    fun androidx.compose.ui.b.align(alignment: Y8.b): androidx.compose.ui.b
}
