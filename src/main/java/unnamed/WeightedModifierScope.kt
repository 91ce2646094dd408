package unnamed

/**
 * These modifier extensions are callable only where this scope is the receiver.
 */
interface WeightedModifierScope {
    /**
     * Sizes the element in proportion to [weight]; [fill] defaults to `true`.
     */
    fun androidx.compose.ui.Modifier.weight(weight: Float, fill: Boolean = true): androidx.compose.ui.Modifier

    /**
     * Aligns the element horizontally.
     */
    fun androidx.compose.ui.Modifier.align(alignment: androidx.compose.ui.Alignment.Horizontal): androidx.compose.ui.Modifier
}
