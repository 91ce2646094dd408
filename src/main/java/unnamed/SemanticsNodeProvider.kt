package unnamed

import androidx.compose.ui.node.LayoutNode

class SemanticsNodeProvider(
    private val rootNode: LayoutNode,
    private val outerSemanticsNode: OuterSemanticsNode
) {
    fun createSemanticsNode(): androidx.compose.ui.semantics.SemanticsNode {
        // Each call builds a new node with its own new SemanticsConfig.
        return androidx.compose.ui.semantics.SemanticsNode(
            outerSemanticsNode, false, rootNode, SemanticsConfig()
        )
    }
}
