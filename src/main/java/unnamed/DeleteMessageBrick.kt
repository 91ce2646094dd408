package unnamed

import android.app.Activity
import android.view.View
import com.yandex.bricks.Brick
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.chat.DeleteMessageUseCase
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The progress shown while messages are being deleted: [delete] asks the backend to delete each one
 * (DeleteMessageUseCase, the chat's TimelineMessageSender) and the view shows until every answer came.
 * The chat screen puts it in its slot; its view is an empty one, hidden while nothing is deleted.
 */
class DeleteMessageBrick(
    private val activity: Activity,
    private val deleteMessage: DeleteMessageUseCase,
    private val chats: ChatScopeBridge,
    private val chatRequest: ChatRequest,
    private val scope: CoroutineScope
) : Brick() {
    override fun createView(): View = View(activity).apply { visibility = View.GONE }

    fun delete(vararg refs: ServerMessageRef) {
        view.visibility = View.VISIBLE
        scope.launch {
            refs.forEach { if (deleteMessage.execute(it)) removeStored(it) }
            withContext(Dispatchers.Main) { view.visibility = View.GONE }
        }
    }

    /**
     * The backend deleted the message: its stored row goes. (The backend's own news of it would come over the socket,
     * whose server messages the chat's graph does not handle: see MessengerChatComponent.)
     */
    private suspend fun removeStored(ref: ServerMessageRef) = chats.performSync(chatRequest) { chat ->
        val messageId = chat.timelineReader.findMessage(ref)?.use { it.getMessageId() } ?: return@performSync
        chat.cacheStorage.createMessageCacheUpdater().use {
            it.onMessageDeleted(chat.persistentChat.internalId, messageId)
            it.flushUpdates()
        }
    }
}
