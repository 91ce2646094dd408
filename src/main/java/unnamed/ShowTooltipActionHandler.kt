/*
 * Handles typed div actions by showing a tooltip on the div view when the action is ShowTooltip.
 * The tooltip id and the optional multiple flag are resolved as expressions with the given
 * resolver each time the action runs.
 */
package unnamed

import com.yandex.div.core.view2.Div2View
import com.yandex.div2.DivActionShowTooltip
import com.yandex.div2.DivActionTyped

internal class ShowTooltipActionHandler : ActionHandler {

    private fun showTooltip(
        action: DivActionShowTooltip,
        divView: Div2View,
        resolver: ExpressionResolver,
    ) {
        val id = action.id.evaluate(resolver)
        // multiple is optional; when it is absent, showTooltip is called with the id alone and no
        // value is guessed.
        val multiple = action.multiple?.evaluate(resolver)

        if (multiple != null) {
            divView.showTooltip(id, multiple)
        } else {
            divView.showTooltip(id)
        }
    }

    override fun handleAction(
        scopeId: String?,
        action: DivActionTyped,
        divView: Div2View,
        resolver: ExpressionResolver,
    ): Boolean {
        // Only the ShowTooltip action type is handled; false tells the caller the action was not consumed.
        return if (action is DivActionTyped.ShowTooltip) {
            showTooltip(action.value, divView, resolver)
            true
        } else {
            false
        }
    }
}
