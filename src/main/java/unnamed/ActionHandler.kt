package unnamed

import com.yandex.div.core.view2.Div2View
import com.yandex.div2.DivActionTyped

/**
 * A handler of one kind of a layout's typed actions (the form SetStoredValueHandler, SetStateActionHandler
 * and ShowTooltipActionHandler override): true when it handled the action.
 */
interface ActionHandler {
    fun handleAction(scopeId: String?, action: DivActionTyped, view: Div2View, resolver: ExpressionResolver): Boolean
}
