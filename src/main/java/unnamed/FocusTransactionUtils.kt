package unnamed

import androidx.compose.ui.focus.FocusTargetNode

/**
 * Returns the transaction tracker of the owner this [FocusTargetNode] is attached to, or null when there is none.
 */
internal val FocusTargetNode.focusTransactionManager: FocusTransactionTracker?
    get() = node.coordinator?.layoutNode?.owner?.focusOwner?.b()

/**
 * Goes through the node's owner, so the node must be attached.
 */
internal fun FocusTargetNode.clearFocus() = NodeOwners.requireOwner(this).focusOwner.k(this)

/**
 * Unlike focusTransactionManager, this never returns null.
 */
internal val FocusTargetNode.requireTransactionManager: FocusTransactionTracker
    get() = NodeOwners.requireOwner(this).focusOwner.b()
