/*
 * Declares a Measurable handle over a Compose layout node: it exposes the node's coordinator,
 * alignment lines and attachment state, walks child handles, and asks for detaching, invalidation
 * or relayout. The suppression lets the file name Compose-internal types.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.node.AlignmentLines
import androidx.compose.ui.node.NodeCoordinator

internal interface LayoutNodeHandle : Measurable {
    val coordinator: NodeCoordinator
    fun detach()
    fun invalidate()
    fun forEachChild(block: (LayoutNodeHandle) -> Unit)
    fun asHandle(): LayoutNodeHandle
    val alignmentLines: AlignmentLines
    val isAttached: Boolean
    /**
     * Alignment line values keyed by AlignmentLine.
     */
    val alignmentLinesMap: Map<AlignmentLine, Int>
    fun requestLayout()
}
