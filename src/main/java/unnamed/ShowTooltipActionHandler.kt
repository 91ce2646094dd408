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
        val id = action.a.b(resolver)
        // The second value is optional; when absent the one-argument call is used.
        val multiple = action.b?.b(resolver)

        if (multiple != null) {
            divView.b(id, multiple)
        } else {
            divView.i(id)
        }
    }

    override fun handle(
        scopeId: String?,
        action: DivActionTyped,
        divView: Div2View,
        resolver: ExpressionResolver,
    ): Boolean {
        // Only the r action type is handled; false tells the caller the action was not consumed.
        return if (action is DivActionTyped.r) {
            showTooltip(action.c(), divView, resolver)
            true
        } else {
            false
        }
    }
}
