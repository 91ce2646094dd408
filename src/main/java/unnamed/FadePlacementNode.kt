/*
 * A Compose modifier node that holds three optional animation specs: fade-in, placement and
 * fade-out. It hands itself to the parent layout as parent data, so the parent can read whichever
 * specs are set. The specs are mutable vars, so updating the node changes what the parent reads
 * next.
 */
package unnamed

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ParentDataModifierNode
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset

class FadePlacementNode(fadeInSpec: ValueConsumer<Float>?, placementSpec: ValueConsumer<IntOffset>?, fadeOutSpec: ValueConsumer<Float>?) : Modifier.Node(), ParentDataModifierNode {
    var fadeInSpec: ValueConsumer<Float>?
    var placementSpec: ValueConsumer<IntOffset>?
    var fadeOutSpec: ValueConsumer<Float>?

    init {
        this.fadeInSpec = fadeInSpec
        this.placementSpec = placementSpec
        this.fadeOutSpec = fadeOutSpec
    }

    /**
     * Ignores the incoming parentData and returns this node, so any parent data set earlier in the
     * modifier chain is replaced.
     */
    override fun Density.modifyParentData(parentData: Any?): Any {
        return this@FadePlacementNode
    }
}
