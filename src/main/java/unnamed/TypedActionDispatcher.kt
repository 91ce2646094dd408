package unnamed

import com.yandex.div.core.DivViewFacade
import com.yandex.div.core.downloader.DivDownloadActionHandler
import com.yandex.div.core.view2.Div2View
import com.yandex.div.internal.Assert
import com.yandex.div2.DivAction
import com.yandex.div2.DivActionTyped
import com.yandex.div2.DivDownloadCallbacks

internal object TypedActionDispatcher {
    /**
     * Handles DivAction
     * @return true if handled, otherwise - false.
     */
    @JvmStatic
    public fun handleAction(action: DivAction, view: DivViewFacade, resolver: ExpressionResolver): Boolean {
        return handleActionTyped(action.scopeId, action.typed, view, resolver, action.downloadCallbacks)
    }

    /**
     * Handles nullable DivActionTyped
     * @return true if handled, otherwise - false.
     */
    private fun handleActionTyped(scopeId: String?, action: DivActionTyped?, view: DivViewFacade, resolver: ExpressionResolver, downloadCallbacks: DivDownloadCallbacks?): Boolean {
        // A missing typed action is reported as not handled.
        if (action == null) {
            return false
        }

        // Typed actions need a Div2View. Any other view is reported and the action is left
        // unhandled.
        if (view !is Div2View) {
            Assert.fail("Div2View should be used!")
            return false
        }

        // DivActionTyped.Download goes out with its download callbacks. Every other type goes to the
        // component's handler with scopeId.
        return if (action is DivActionTyped.Download) {
            DivDownloadActionHandler.handleAction(action.value, downloadCallbacks, view, resolver)
        } else {
            view.div2Component.actionTypedHandler.handleAction(scopeId, action, view, resolver)
        }
    }

    /**
     * Handles [DownloadActionData]
     * @return true if handled, otherwise - false.
     */
    @JvmStatic
    public fun handleActionInfo(action: DownloadActionData, view: DivViewFacade, resolver: ExpressionResolver): Boolean {
        // requestId is passed on as the scope id.
        return handleActionTyped(action.requestId, action.typedAction, view, resolver, action.downloadCallbacks)
    }
}
