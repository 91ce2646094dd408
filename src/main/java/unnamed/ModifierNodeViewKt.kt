package unnamed

import androidx.compose.ui.node.DelegatableNode

import android.view.View

internal fun DelegatableNode.requireView(): View {
    // Fails with IllegalStateException on a detached node, before any owner lookup.
    check(node.isAttached) { "Cannot get View because the Modifier node is not currently attached." }
    return requireLayoutNode().requireOwner() as View
}
