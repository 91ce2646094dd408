// requireLayoutNode and requireOwner are Compose internals (the desktop jar has no public requireView): called as written.
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireLayoutNode
import androidx.compose.ui.node.requireOwner

import android.view.View

internal fun DelegatableNode.requireView(): View {
    // Fails with IllegalStateException on a detached node, before any owner lookup.
    check(node.isAttached) { "Cannot get View because the Modifier node is not currently attached." }
    return requireLayoutNode().requireOwner() as View
}
