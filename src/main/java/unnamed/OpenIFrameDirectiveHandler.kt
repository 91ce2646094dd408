/*
 * Handles an open-iframe directive by passing its URI to the navigator's openUrl.
 */
package unnamed

import com.yandex.messaging.core.net.entities.directives.OpenIFrameDirective

class OpenIFrameDirectiveHandler(
    private val router: MessengerNavigator
) {
    fun handleOpenIFrame(payload: OpenIFrameDirective) {
        router.openUrl(payload.uri)
    }
}
