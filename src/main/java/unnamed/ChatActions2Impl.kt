package unnamed

import android.content.Context
import android.content.Intent
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.poll.PollMessageVote
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.MessagesRange
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.core.net.entities.PrivacyBucket
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.entities.message.calls.CallParams
import com.yandex.messaging.backend.ChatActionsServer
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * What the UI asks of a chat by its request. A poll vote is a chat action (PollVoteAction), carried out
 * by the chat's graph, as are a sent, resent or cancelled message (the chat's outgoing handler) and a shown
 * message's seen marker, a message's star (the chat's SocketStarsSender) and a report of a message or of the chat (the
 * chat's MessageReporter). For the rest the chat scope that carries them out (the call backend and
 * the socket) is not in the first commit, so each is a request to the messenger backend's stand-in
 * ([ChatActionsServer], stubs/com/yandex/messaging/backend), which refuses it as an unreachable server would.
 * Copying and sharing messages stay on the device: the stored messages' text goes to the clipboard or the
 * system's share chooser (no store of translations is in the tree, so the original text is taken).
 */
class ChatActions2Impl(
    private val server: ChatActionsServer,
    private val cacheStorage: CacheStorage,
    private val context: Context,
    private val chatScopeBridge: ChatScopeBridge,
    private val profileScope: CoroutineScope,
) : ChatActions2 {

    override fun startCall(chatRequest: ChatRequest, video: Boolean) {
        server.request("start call", mapOf("chat" to chatRequest, "video" to video))
    }

    override fun acceptCall(chatRequest: ChatRequest) {
        server.request("accept call", mapOf("chat" to chatRequest))
    }

    override fun declineCall(chatRequest: ChatRequest) {
        server.request("decline call", mapOf("chat" to chatRequest))
    }

    override fun endCall(chatRequest: ChatRequest) {
        server.request("end call", mapOf("chat" to chatRequest))
    }

    override fun cancelCall(chatRequest: ChatRequest) {
        server.request("cancel call", mapOf("chat" to chatRequest))
    }

    override fun updateCallParams(chatRequest: ChatRequest, params: CallParams) {
        server.request("call params", mapOf("chat" to chatRequest, "params" to params))
    }

    override fun muteCall(chatRequest: ChatRequest) {
        server.request("mute call", mapOf("chat" to chatRequest))
    }

    override fun callWithFallback(chatRequest: ChatRequest, primary: BluetoothState, fallback: BluetoothState?) {
        server.request("call device", listOfNotNull("chat" to chatRequest, "primary" to primary, fallback?.let { "fallback" to it }).toMap())
    }

    override fun sendFeedback(chatRequest: ChatRequest, feedback: CallFeedback) {
        server.request("call feedback", mapOf("chat" to chatRequest, "feedback" to feedback))
    }

    override fun restoreCall(chatRequest: ChatRequest) {
        server.request("restore call", mapOf("chat" to chatRequest))
    }

    override fun stopCall(chatRequest: ChatRequest) {
        server.request("stop call", mapOf("chat" to chatRequest))
    }

    override fun unpinMessage(chatRequest: ChatRequest) {
        server.request("unpin", mapOf("chat" to chatRequest))
    }

    override fun pinMessage(chatRequest: ChatRequest, messageRef: ServerMessageRef) {
        server.request("pin", mapOf("chat" to chatRequest, "message" to messageRef))
    }

    /**
     * The chat's graph sends the held message again from its queued copy (none once it is sent or dropped: nothing
     * to do); its detention is cleared first, so its row shows it pending again.
     */
    override fun resendMessage(chatRequest: ChatRequest, ref: LocalMessageRef) {
        profileScope.launch {
            chatScopeBridge.performSync(chatRequest) { chat ->
                val message = chat.cacheStorage.queryOutgoingMessage(checkNotNull(ref.messageId)) ?: return@performSync
                chat.cacheStorage.doWithTransaction { releaseDetainedMessage(chat.persistentChat.internalId, message.messageId) }
                chat.outgoingMessageHandler().send(message, IgnoredSendCallback)
            }
        }
    }

    /** The chat's graph drops the held message: its queued copy and its row (a send in flight is not stopped). */
    override fun cancelMessage(chatRequest: ChatRequest, ref: LocalMessageRef) {
        profileScope.launch {
            chatScopeBridge.performSync(chatRequest) { chat -> chat.outgoingMessageHandler().removeMessage(ref) }
        }
    }

    /** The chat's graph queues, stores and sends the message (its outgoing handler); the stored row shows how it went. */
    override fun sendOutgoing(chatRequest: ChatRequest, message: OutgoingMessage) {
        profileScope.launch {
            chatScopeBridge.performSync(chatRequest) { chat ->
                chat.outgoingMessageHandler().send(message, IgnoredSendCallback)
            }
        }
    }

    override fun sendBotRequest(chatRequest: ChatRequest, payload: String, messageId: String?) {
        server.request("bot request", listOfNotNull("chat" to chatRequest, "payload" to payload, messageId?.let { "message" to it }).toMap())
    }

    override fun updatePrivacy(data: PrivacyBucket.PrivacyData) {
        server.request("privacy", mapOf("data" to data))
    }

    override fun applyLocalMessageAction(chatRequest: ChatRequest, ref: LocalMessageRef) {
        server.request("local message action", mapOf("chat" to chatRequest, "message" to ref))
    }

    override fun applyOperation(chatRequest: ChatRequest, operation: MessageOperation) {
        server.request("message operation", mapOf("chat" to chatRequest, "operation" to operation))
    }

    /** The chat's graph sends the star change over the socket (SocketStarsSender); the row shows it pending until the answer. */
    override fun updateFields(chatRequest: ChatRequest, operation: StarsOperation) {
        profileScope.launch {
            chatScopeBridge.performSync(chatRequest) { chat -> chat.starsSender().sendStarsOperation(operation) }
        }
    }

    /** The chat's graph sends the report over the socket (MessageReporter). */
    override fun reportMessage(chatRequest: ChatRequest, ref: LocalMessageRef, reason: Int) {
        profileScope.launch {
            chatScopeBridge.performSync(chatRequest) { chat -> chat.messageReporter().reportMessage(ref, reason) {} }
        }
    }

    override fun reportChat(chatRequest: ChatRequest, reason: Int) {
        profileScope.launch {
            chatScopeBridge.performSync(chatRequest) { chat -> chat.messageReporter().reportChat(reason) {} }
        }
    }

    override fun copyMessage(chatRequest: ChatRequest, ref: IdHolder, hasTranslation: Boolean) {
        copyMessages(chatRequest, setOf(ref), hasTranslation)
    }

    override fun copyMessages(chatRequest: ChatRequest, refs: Set<IdHolder>, hasTranslation: Boolean) {
        val text = messagesText(chatRequest, refs) ?: return
        ClipboardController(context).copyText("message", text)
    }

    override fun applyServerMessageAction(chatRequest: ChatRequest, messageRef: ServerMessageRef?) {
        server.request("server message action", listOfNotNull("chat" to chatRequest, messageRef?.let { "message" to it }).toMap())
    }

    /** A shown message of the chat: the chat is seen up to it. */
    override fun applyTimestampAction(chatRequest: ChatRequest, timestamp: Long) {
        markSeen(chatRequest, IdHolder(timestamp))
    }

    /** A shown message of the chat [chatId] (null: of this chat): that chat is seen up to it. */
    override fun applyChatTimestampAction(chatRequest: ChatRequest, chatId: String?, timestamp: Long) {
        markSeen(chatId?.let(ChatRequests::createExistingChat) ?: chatRequest, IdHolder(timestamp))
    }

    override fun applyUserChoice(chatRequest: ChatRequest, messageRef: IdHolder, userChoice: Boolean) {
        server.request("user choice", mapOf("chat" to chatRequest, "message" to messageRef.timestamp, "choice" to userChoice))
    }

    override fun shareMessages(chatRequest: ChatRequest, refs: Set<IdHolder>, hasTranslation: Boolean) {
        val text = messagesText(chatRequest, refs) ?: return
        val send = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(send, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }

    /** The chat's graph moves the chat's seen marker on to [seenMarker] (never back), in storage and to the server. */
    override fun markSeen(chatRequest: ChatRequest, seenMarker: IdHolder) {
        profileScope.launch {
            chatScopeBridge.performSync(chatRequest) { chat -> chat.markSeen(seenMarker.timestamp) }
        }
    }

    /**
     * The chat's graph sends the vote (PollVoteAction), then loads the poll's message again (the socket carries the calls
     * in order): its row shows the counts and the user's choices as the server has them after the vote.
     */
    override fun votePoll(chatRequest: ChatRequest, vote: PollMessageVote) {
        perform(object : ChatAction(chatRequest) {
            override fun attach(info: ChatInfo, chatComponent: ChatComponent) {
                PollVoteAction(chatRequest, vote).attach(info, chatComponent)
                chatComponent.timelineLoadingController()
                    .loadRange(MessagesRange(vote.timestamp, vote.timestamp, MessagesRange.LoadingType.FromNewest))
            }
        })
    }

    override fun openOnline(chatRequest: ChatRequest, source: ChatSource, onResult: WeakReference<(Boolean) -> Unit>) {
        server.request("open online", mapOf("chat" to chatRequest, "source" to source)) { done -> onResult.get()?.invoke(done) }
    }

    override fun openChat(chatRequest: ChatRequest, source: ChatSource) {
        server.request("open chat", mapOf("chat" to chatRequest, "source" to source))
    }

    /** The stored row shows how a send went: nothing more to tell. */
    private object IgnoredSendCallback : SendCallback {
        override fun onSent() = Unit
        override fun onFailed() = Unit
    }

    /** Carries [action] out in the profile's scope once the chat's graph is there (and the chat's info stored). */
    private fun perform(action: ChatAction) {
        profileScope.launch {
            chatScopeBridge.performSync(action.chatRequest) { chat -> chat.info?.let { action.attach(it, chat) } }
        }
    }

    /** The stored messages' text in timestamp order, a line each; null when none of them has text. */
    private fun messagesText(chatRequest: ChatRequest, refs: Set<IdHolder>): String? {
        val chatInternalId = cacheStorage.queryChatInfo(chatRequest)?.internalId ?: return null
        val texts = refs.sortedBy { it.timestamp }.mapNotNull { ref ->
            cacheStorage.queryMessage(chatInternalId, ref).use { cursor ->
                if (cursor.moveToFirst()) cursor.messageData.text else null
            }
        }
        return if (texts.isEmpty()) null else texts.joinToString("\n")
    }
}
