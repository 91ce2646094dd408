/*
 * Adds one no-argument action callback to a Compose pointer-input modifier node.
 */
package unnamed

import androidx.compose.ui.node.PointerInputModifierNode

interface ChatActionListener: PointerInputModifierNode {
    fun onAction()
}
