package unnamed

import androidx.compose.ui.node.LayoutNode

/**
 * True when this node has [LayoutNode.Y] set and either its parent has none or `S().w()` holds.
 */
internal fun LayoutNode.isLayoutBoundary(): Boolean {
    // A node with no parent also counts when Y() is set.
    return Y() != null &&
            (l0()?.Y() == null || S().w())
}
