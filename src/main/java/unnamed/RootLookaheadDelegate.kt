/*
 * Finds the outermost lookahead delegate above this one. It climbs layout nodes while the parent
 * has a lookahead root, then returns that node's outer coordinator's lookahead delegate.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_RECEIVER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE")

package unnamed

import androidx.compose.ui.node.LookaheadDelegate

fun LookaheadDelegate.findRootLookaheadDelegate(): LookaheadDelegate {
    var layoutNode = this.layoutNode

    // Climb up while the parent still has a lookahead root.
    while (layoutNode.parent?.lookaheadRoot != null) {
        val parent = layoutNode.parent?.lookaheadRoot!!
        // A virtual root moves the climb up one parent at a time; any other root jumps straight to
        // the parent's lookahead root.
        if (parent.isVirtualLookaheadRoot) {
            layoutNode = layoutNode.parent!!
        } else {
            layoutNode = layoutNode.parent!!.lookaheadRoot!!
        }
    }

    return layoutNode.outerCoordinator.lookaheadDelegate!!
}
