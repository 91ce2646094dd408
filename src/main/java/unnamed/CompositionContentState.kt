/*
 * Bundles composable content and its parameter with the composition state tied to it: the owning
 * composition, a slot table with an anchor into it, pending scope invalidations paired with
 * values, and composition locals. The suppressions let it name Compose runtime internals.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_PARAMETER_TYPE", "EXPOSED_PROPERTY_TYPE")

package unnamed

import androidx.compose.runtime.ControlledComposition
import androidx.compose.runtime.PersistentCompositionLocalMap
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.composer.gapbuffer.GapAnchor
import androidx.compose.runtime.composer.gapbuffer.SlotTable

class CompositionContentState(
    content: ComposableHolder<Any?>,
    parameter: Any?,
    composition: ControlledComposition,
    slotTable: SlotTable,
    anchor: GapAnchor,
    invalidations: List<Pair<RecomposeScopeImpl, Any?>>,
    locals: PersistentCompositionLocalMap
) {
    val content: ComposableHolder<Any?>

    val parameter: Any?

    val composition: ControlledComposition
    val slotTable: SlotTable
    val anchor: GapAnchor
    /**
     * This is the only mutable field, so the invalidation list can be replaced after construction.
     */
    var invalidations: List<Pair<RecomposeScopeImpl, Any?>>

    val locals: PersistentCompositionLocalMap

    init {
        this.content = content
        this.parameter = parameter
        this.composition = composition
        this.slotTable = slotTable
        this.anchor = anchor
        this.invalidations = invalidations
        this.locals = locals
    }
}
