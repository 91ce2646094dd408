package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.ui.timeline.ChatTimelineParams
import com.yandex.messaging.backend.ChatActionsServer
import com.yandex.messaging.core.net.entities.proto.message.Report
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference

/**
 * The user's actions on a chat: the private chat opens on the router; a chat's notifications, leave and report go to the
 * chat's graph (its ChatMuteController, ChatMembershipController and MessageReporter), a block to the user's blacklist; the others are
 * requests to the messenger backend, which the first commit does not describe, so they go to its stand-in
 * ([ChatActionsServer], stubs/com/yandex/messaging/backend), which refuses them as an unreachable server would.
 */
class ChatActionsImpl(
    private val router: MessengerNavigator,
    private val server: ChatActionsServer,
    private val chatRequest: ChatRequest? = null,
    private val reports: ChatActions2? = null,
    /** The profile's chat graphs and its scope, which carry out a chat's mute, leave and report; the user's blacklist. */
    private val chats: ChatScopeBridge? = null,
    private val profileScope: CoroutineScope? = null,
    private val blacklist: BlacklistController? = null,
) : ChatActions {
    private var resultCallback: WeakReference<(Boolean) -> Unit>? = null

    override fun requestVoiceFile(chatRequest: ChatRequest, fileId: String) {
        server.request("voice file", mapOf("chat" to chatRequest, "file" to fileId))
    }

    override fun onDownloadStarted(fileId: String) = chatRequest("download started", "file" to fileId)

    override fun openFile(filename: String, fileId: String, open: Boolean) =
        chatRequest("save file", "file" to fileId, "name" to filename, "open" to open)

    override fun changeRole(uuid: String) {
        server.request("change role", mapOf("user" to uuid))
    }

    override fun openChatSettings(uuid: String) {
        server.request("chat settings", mapOf("user" to uuid))
    }

    override fun openPrivateChat(userGuid: String) {
        router.openTimeline(ChatTimelineParams(ChatSource.ContactInfo, ChatRequests.createPrivateChat(userGuid)))
    }

    override fun process(chatRequest: ChatRequest) {
        router.openTimeline(ChatTimelineParams(ChatSource.Default, chatRequest))
    }

    /** The chat's graph mutes the chat for any mode but 0 (all), or turns its notifications back on. */
    override fun setNotificationSettings(chatRequest: ChatRequest, mode: Int) = inChat(chatRequest) { it.setMute(mode != 0) }

    override fun leaveChat(chatRequest: ChatRequest) = inChat(chatRequest) { it.leave() }

    /** The chat's graph reports the chat (its MessageReporter: a private chat's addressee); no reason is given. */
    override fun reportChat(chatRequest: ChatRequest) = inChat(chatRequest) { it.messageReporter().reportChat(Report().reason) {} }

    override fun blockUser(userGuid: String) = checkNotNull(blacklist) { "block: no blacklist" }.block(userGuid) {}

    override fun unblockUser(userGuid: String) {
        server.request("unblock", mapOf("user" to userGuid))
    }

    override fun unblockAllUsers() {
        server.request("unblock all", emptyMap())
    }

    override fun addMember(userGuid: String) {
        server.request("add member", mapOf("user" to userGuid))
    }

    override fun addAdmin(userGuid: String) {
        server.request("add admin", mapOf("user" to userGuid))
    }

    override fun markAsRead(chatRequest: ChatRequest) {
        server.request("mark as read", mapOf("chat" to chatRequest))
    }

    override fun reportUser(chatRequest: ChatRequest, source: ChatSource, onResult: java.lang.ref.WeakReference<(Boolean) -> Unit>) {
        server.request("report user", mapOf("chat" to chatRequest, "source" to source.value)) { onResult.get()?.invoke(it) }
    }

    override fun enableNotifications(chatRequest: ChatRequest, source: ChatSource) {
        server.request("enable notifications", mapOf("chat" to chatRequest, "source" to source.value))
    }

    override fun pinChat(chatRequest: ChatRequest) {
        server.request("pin", mapOf("chat" to chatRequest))
    }

    override fun pinMessages(chatRequest: ChatRequest, messages: Set<IdHolder>, notify: Boolean) {
        server.request("pin messages", mapOf("chat" to chatRequest, "messages" to messages.map { it.timestamp }, "notify" to notify))
    }

    override fun muteChat(chatRequest: ChatRequest) {
        server.request("mute", mapOf("chat" to chatRequest))
    }

    override fun markRead(chatRequest: ChatRequest) {
        server.request("mark read", mapOf("chat" to chatRequest))
    }

    override fun toggleFavorite(chatRequest: ChatRequest) {
        server.request("favorite", mapOf("chat" to chatRequest))
    }

    override fun runWithResult(callback: WeakReference<(Boolean) -> Unit>) {
        resultCallback = callback
    }

    override fun clearHistory() = chatRequest("clear history")

    override fun hidePrivateChat() = chatRequest("hide")

    override fun leaveChat() = chatRequest("leave")

    /** The open chat's report goes through the chat's graph (MessageReporter) where the screen gives [reports]. */
    override fun report(reason: Int) = reports?.reportChat(checkNotNull(chatRequest), reason) ?: chatRequest("report", "reason" to reason)

    override fun mute() = chatRequest("notifications", "mode" to 1)

    override fun unmute() = chatRequest("notifications", "mode" to 0)

    override fun clearUnread() = chatRequest("clear unread")

    /** Carries [action] out in the profile's scope once the chat's graph is there. */
    private fun inChat(chatRequest: ChatRequest, action: (ChatComponent) -> Unit) {
        checkNotNull(profileScope) { "no profile scope" }.launch { checkNotNull(chats) { "no chat graphs" }.performSync(chatRequest) { action(it) } }
    }

    /** The open chat's action [name]; the callback given to [runWithResult] hears its result once. */
    private fun chatRequest(name: String, vararg params: Pair<String, Any>) {
        val chat = checkNotNull(chatRequest) { "$name: no chat is open" }
        val callback = resultCallback
        resultCallback = null
        server.request(name, mapOf("chat" to chat, *params)) { callback?.get()?.invoke(it) }
    }
}
