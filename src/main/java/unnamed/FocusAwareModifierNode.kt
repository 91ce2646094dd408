@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package unnamed

import androidx.compose.foundation.FocusedBoundsObserverNode
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.node.GlobalPositionAwareModifierNode
import androidx.compose.ui.node.TraversableNode
import androidx.compose.ui.node.findNearestAncestor

import androidx.compose.ui.Modifier

/**
 * A [Modifier.Node] which also holds the [focused] state.
 */
class FocusAwareModifierNode : Modifier.Node(),
    TraversableNode,
    GlobalPositionAwareModifierNode {
    /**
     * Whether this node is focused or not.
     */
    private var focused = false

    override val shouldAutoInvalidate: Boolean = false

    /**
     * The [coordinates] of this node, kept so that they can be reported to the observer
     * once this node becomes focused.
     */
    private var coordinates: LayoutCoordinates? = null

    /**
     * Retrieve the nearest [FocusedBoundsObserverNode] ancestor, or null while this node is not attached.
     */
    private fun findParentFocusNode(): FocusedBoundsObserverNode? {
        if (!isAttached) {
            return null
        }
        return findNearestAncestor(FocusedBoundsObserverNode.TraverseKey) as? FocusedBoundsObserverNode
    }

    /**
     * Propogates [coordinates] to the focus system.
     * @see coordinates
     */
    private fun propagateCoordinates() {
        val currentCoordinates = coordinates
        if (currentCoordinates != null && currentCoordinates.isAttached) {
            val parentFocus: FocusedBoundsObserverNode? = findParentFocusNode()
            parentFocus?.onFocusBoundsChanged(currentCoordinates)
        }
    }

    /**
     * Caches the [coordinates] and, while focused, reports them to the observer ancestor,
     * or reports null when they are no longer attached.
     */
    override fun onGloballyPositioned(coordinates: LayoutCoordinates) {
        // Coordinates are cached even while unfocused, so a later setFocused(true) can report them
        // at once.
        this.coordinates = coordinates
        if (!focused) {
            return
        }
        if (coordinates.isAttached) {
            propagateCoordinates()
        } else {
            val parentFocus: FocusedBoundsObserverNode? = findParentFocusNode()
            parentFocus?.onFocusBoundsChanged(null)
        }
    }

    override val traverseKey: Any
        get() = TraverseKey

    fun setFocused(focused: Boolean) {
        // Repeating the current state does nothing, so the observer gets one report per change.
        if (focused == this.focused) return

        // Losing focus clears the reported bounds with null; gaining focus reports the cached
        // coordinates if they are still attached.
        if (!focused) {
            val parentFocus: FocusedBoundsObserverNode? = findParentFocusNode()
            parentFocus?.onFocusBoundsChanged(null)
        } else {
            propagateCoordinates()
        }
        this.focused = focused
    }

    /**
     * This companion object is the traversal key that traverseKey returns and ancestors are looked up
     * by.
     */
    companion object TraverseKey
}
