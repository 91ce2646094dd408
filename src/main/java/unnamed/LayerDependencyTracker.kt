/*
 * Collects the graphics layers added as dependencies during a tracking pass. The first layer is
 * held in a single field, and a second distinct layer turns the storage into a set. addDependency
 * must be called while isTracking is true, and it reports whether the layer counts as new.
 */
package unnamed

import androidx.collection.MutableScatterSet
import androidx.collection.mutableScatterSetOf
import androidx.compose.ui.graphics.layer.GraphicsLayer

class LayerDependencyTracker {
    private var firstLayer: GraphicsLayer? = null
    private var secondLayer: GraphicsLayer? = null
    private var layerSet: MutableScatterSet<GraphicsLayer>? = null
    private var dependencySet: MutableScatterSet<GraphicsLayer>? = null
    private var isTracking: Boolean = false

    fun addDependency(graphicsLayer: GraphicsLayer): Boolean {
        if (!isTracking) {
            Preconditions.fail("Only add dependencies during a tracking")
        }

        val set = layerSet
        // The first layer goes into firstLayer; on the next call it and the new layer move into a
        // fresh set, and later layers are added to that set. Adding the same layer twice therefore
        // still ends up as one entry in the set.
        when {
            set != null -> set += graphicsLayer
            firstLayer != null -> {
                val first = firstLayer
                layerSet = mutableScatterSetOf<GraphicsLayer>().apply {
                    this += first!!
                    this += graphicsLayer
                }
                firstLayer = null
            }

            else -> firstLayer = graphicsLayer
        }
        // With a dependencySet, true means the layer was not in it. Without one, matching
        // secondLayer by identity clears that field and returns false, and any other layer returns
        // true.
        return dependencySet?.let { graphicsLayer !in it } ?: run {
            if (secondLayer === graphicsLayer) {
                secondLayer = null
                false
            } else true
        }
    }
}
