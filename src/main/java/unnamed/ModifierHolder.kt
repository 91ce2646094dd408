package unnamed

/**
 * An element that is holding a [ModifierNode]. This interface lets element
 * implementations expose their underlying [ModifierNode] implementation.
 */
internal interface ModifierHolder : androidx.compose.ui.Modifier.Element {
    /**
     * Gives access to the backing node without knowing the concrete element type.
     */
    val node: androidx.compose.ui.Modifier.Node
}
