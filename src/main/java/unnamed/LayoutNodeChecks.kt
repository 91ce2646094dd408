@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.node.LayoutNode

/**
 * True when this node has [LayoutNode.lookaheadRoot] set and either its parent has none or
 * `layoutDelegate.detachedFromParentLookaheadPass` holds.
 */
internal fun LayoutNode.isLayoutBoundary(): Boolean {
    // A node with no parent also counts when lookaheadRoot is set.
    return lookaheadRoot != null &&
            (parent?.lookaheadRoot == null || layoutDelegate.detachedFromParentLookaheadPass)
}
