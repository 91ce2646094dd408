package unnamed

import android.content.Context
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.entities.ChatNamespaces
import com.yandex.messaging.backend.ChatActionsServer
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.ServerMessageRef

/**
 * The chat's message menu items that act on the chat (ChatMessageActionsPresenter, ChatMessageActionHandler):
 * a failed message's retry sends it again, its cancel drops it; pin goes through the chat's actions, a copied
 * link to the clipboard; report asks for the reason and goes through the chat's actions; block goes to the user's
 * blacklist, its follow-up running once the backend agrees; open online is a request to the backend (its stand-in,
 * [ChatActionsServer]).
 */
class MessageMenuHelper(
    private val chatRequest: ChatRequest,
    private val actions: ChatActions2,
    private val server: ChatActionsServer,
    private val clipboard: ClipboardController,
    private val context: Context,
    private val blacklist: BlacklistController,
) {
    fun retry(messageRef: LocalMessageRef) = actions.resendMessage(chatRequest, messageRef)

    fun cancel(messageRef: LocalMessageRef) = actions.cancelMessage(chatRequest, messageRef)

    fun pin(messageRef: ServerMessageRef) = actions.pinMessage(chatRequest, messageRef)

    fun copyLink(link: String) {
        clipboard.copyText(link, link)
    }

    /** Asks for the reason (spam, offensive content; in a private chat also block and report) and reports the message for it. */
    fun report(messageRef: LocalMessageRef, isChannel: Boolean) {
        val menu = ActionsMenu.Builder(context)
            .addPrimaryOption(StringResources.complainOptionFirst) { actions.reportMessage(chatRequest, messageRef, 0) }
            .addSecondaryOption(StringResources.complainOptionSecond) { actions.reportMessage(chatRequest, messageRef, 1) }
        if (ChatNamespaces.isPrivate(chatRequest.chatKey())) {
            menu.addOption(StringResources.complainOptionPrivateChat, false) { actions.reportMessage(chatRequest, messageRef, 2) }
        }
        menu.setCancelText(StringResources.cancel).build().show()
    }

    fun blockAuthor(authorId: String, onBlocked: () -> Unit) {
        blacklist.block(authorId, onBlocked)
    }

    fun openOnline(serverMessage: ServerMessageRef) {
        server.request("open online", mapOf("message" to serverMessage))
    }
}
