/*
 * Handles set-state actions. It evaluates the target state id and the temporary flag, parses the
 * id into a state path and switches the view to that state.
 */
package unnamed

import com.yandex.div.core.state.DivStatePath
import com.yandex.div.core.state.PathFormatException
import com.yandex.div.core.view2.Div2View
import com.yandex.div2.DivActionSetState
import com.yandex.div2.DivActionTyped

class SetStateActionHandler : ActionHandler {

    override fun handleAction(
        scopeId: String?,
        action: DivActionTyped,
        view: Div2View,
        resolver: ExpressionResolver
    ): Boolean {
        // Other action types are reported as unhandled by returning false.
        if (action is DivActionTyped.SetState) {
            setState(action.value, view, resolver)
            return true
        }
        return false
    }

    private fun setState(action: DivActionSetState, view: Div2View,
                                      resolver: ExpressionResolver) {
        val stateTarget = action.stateId.evaluate(resolver)
        val temporary = action.temporary.evaluate(resolver)
        val path = try {
            DivStatePath.parse(stateTarget)
        } catch (e: PathFormatException) {
            view.logError(IllegalArgumentException("Invalid format of $stateTarget", e))
            return
        }

        view.switchToState(path, temporary)
    }

}
