package unnamed

import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.y

/**
 * Holds the content, its parameter, composition, slot table, anchor, pending invalidations and
 * locals together; only invalidations can be replaced after construction.
 */
class CompositionContentState(
    content: ComposableHolder<Any?>,
    parameter: Any?,
    composition: CompositionHandle,
    slotTable: y,
    anchor: SlotAnchor,
    invalidations: List<Pair<RecomposeScopeImpl, Any?>>,
    locals: CompositionLocalMap
) {
    val content: ComposableHolder<Any?>

    val parameter: Any?

    val composition: CompositionHandle
    val slotTable: y
    val anchor: SlotAnchor
    var invalidations: List<Pair<RecomposeScopeImpl, Any?>>

    val locals: CompositionLocalMap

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
