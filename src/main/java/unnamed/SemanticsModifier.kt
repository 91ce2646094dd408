/*
 * Supplies Compose semantics from a replaceable lambda and merge flag. An existing node can
 * therefore be updated in place through the two setters instead of being recreated.
 */
package unnamed

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.SemanticsModifierNode

/**
 * shouldClearDescendantSemantics is fixed, while the other two can change after creation.
 */
class SemanticsModifier(
    private var mergeDescendants: Boolean,
    override val shouldClearDescendantSemantics: Boolean,
    private var properties: SemanticsPropertyReceiver.() -> Unit

) : Modifier.Node(), SemanticsModifierNode {
    override fun SemanticsPropertyReceiver.applySemantics() {
        // Runs whatever lambda was most recently set, so setProperties changes what later
        // semantics passes apply.
        properties()
    }

    /**
     * Returns the latest setMergeDescendants value on each read.
     */
    override val shouldMergeDescendantSemantics: Boolean
        get() = mergeDescendants

    fun setMergeDescendants(value: Boolean) {
        mergeDescendants = value
    }

    fun setProperties(value: SemanticsPropertyReceiver.() -> Unit) {
        properties = value
    }
}
