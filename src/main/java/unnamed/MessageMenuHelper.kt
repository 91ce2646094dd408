package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.backend.ChatActionsServer
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef

/**
 * The chat's message menu items that act on the chat (ChatMessageActionsPresenter, ChatMessageActionHandler):
 * a failed message's retry sends it again, its cancel drops it; pin goes through the chat's actions, a copied
 * link to the clipboard; block goes to the user's blacklist, its follow-up running once the backend agrees; report
 * and open online are requests to the backend (its stand-in, [ChatActionsServer]).
 */
class MessageMenuHelper(
    private val chatRequest: ChatRequest,
    private val actions: ChatActions2,
    private val server: ChatActionsServer,
    private val clipboard: ClipboardController,
    private val blacklist: BlacklistController,
) {
    fun retry(messageRef: LocalMessageRef) = actions.resendMessage(chatRequest, messageRef)

    fun cancel(messageRef: LocalMessageRef) = actions.cancelMessage(chatRequest, messageRef)

    fun pin(messageRef: ServerMessageRef) = actions.pinMessage(chatRequest, messageRef)

    fun copyLink(link: String) {
        clipboard.copyText(link, link)
    }

    fun report(messageRef: LocalMessageRef, isChannel: Boolean) {
        server.request("report message", mapOf("chat" to chatRequest, "message" to messageRef, "channel" to isChannel))
    }

    fun blockAuthor(authorId: String, onBlocked: () -> Unit) {
        blacklist.block(authorId, onBlocked)
    }

    fun openOnline(serverMessage: ServerMessageRef) {
        server.request("open online", mapOf("message" to serverMessage))
    }
}
