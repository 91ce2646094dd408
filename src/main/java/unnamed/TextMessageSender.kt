/*
 * Turns a send-message directive into an outgoing text message and hands it to chat actions for
 * the given chat.
 */
package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.core.net.entities.directives.SendMessageDirective
import com.yandex.messaging.internal.entities.TextMessageData

class TextMessageSender(
    private val actions: ChatActions2,
    private val outgoingMessageFactory: OutgoingMessageFactory,
) {
    fun sendText(chatRequest: ChatRequest, payload: SendMessageDirective) {
        // Only payload.text is taken from the directive, and the message is tagged with the
        // Directive chat source.
        val outgoingMessage = outgoingMessageFactory.createTextMessageFromData(
            TextMessageData(payload.text), null, null, null, ChatSource.Directive.source, false
        )
        actions.sendOutgoing(chatRequest, outgoingMessage)
    }
}
