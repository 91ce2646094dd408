/*
 * Passes a bot-request directive on to ChatActions2.sendBotRequest together with the chat and
 * message id, but only when the directive carries a payload; a null payload sends nothing.
 */
package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.directives.SendBotRequestDirective

class BotRequestDirectiveHandler(private val actions: ChatActions2) {
    fun forwardDirective(chatRequest: ChatRequest, messageId: String?, directive: SendBotRequestDirective) {
        val payload = directive.payload
        if (payload != null) {
            actions.sendBotRequest(
                chatRequest,
                payload,
                messageId
            )
        }
    }
}
