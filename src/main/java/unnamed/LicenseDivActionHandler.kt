package unnamed

import com.yandex.div.core.DivActionHandler
import com.yandex.div.core.DivViewFacade
import com.yandex.div2.DivAction

/**
 * The licence layout's actions: a "payment-sdk" URL goes to the screen (through the filter the
 * screen's URL flow reads); other actions are left to the library.
 */
class LicenseDivActionHandler(private val actionObserver: UriFilter) : DivActionHandler() {
    override fun handleAction(action: DivAction, view: DivViewFacade): Boolean {
        val url = action.url?.evaluate(view.expressionResolver) ?: return super.handleAction(action, view)
        if (url.scheme == "payment-sdk") {
            return actionObserver.accepts(url)
        }
        return super.handleAction(action, view)
    }
}
