/*
 * Builds a Compose SemanticsNode over the stored outer semantics modifier node and root
 * LayoutNode. It passes false and a new empty SemanticsConfiguration, creating a fresh node on
 * every call.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE")

package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.semantics.SemanticsConfiguration

class SemanticsNodeProvider(
    private val rootNode: LayoutNode,
    private val outerSemanticsNode: Modifier.Node
) {
    fun createSemanticsNode(): androidx.compose.ui.semantics.SemanticsNode {
        return androidx.compose.ui.semantics.SemanticsNode(
            outerSemanticsNode, false, rootNode, SemanticsConfiguration()
        )
    }
}
