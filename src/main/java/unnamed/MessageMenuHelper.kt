package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.LocalMessageRef

/**
 * The chat's message menu items that act on the chat (ChatMessageActionsPresenter, ChatMessageActionHandler):
 * a failed message's retry sends it again, its cancel drops it.
 */
class MessageMenuHelper(
    private val chatRequest: ChatRequest,
    private val actions: ChatActions2,
) {
    fun retry(messageRef: LocalMessageRef) = actions.resendMessage(chatRequest, messageRef)

    fun cancel(messageRef: LocalMessageRef) = actions.cancelMessage(chatRequest, messageRef)
}
