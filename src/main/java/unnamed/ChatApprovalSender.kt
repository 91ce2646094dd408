/*
 * Sends a chat approval message over the messenger connection and, once the server responds, runs
 * the caller's callback and records the chat as approved in the cache storage. Construction and
 * sendApproval are asserted to run on the logic looper. While a call is outstanding, repeated
 * sendApproval calls return that same call instead of sending again. approve writes the cache flag
 * directly, without any network request.
 */
package unnamed

import android.os.Looper
import com.yandex.messaging.core.net.entities.proto.PostMessageResponse
import com.yandex.messaging.core.net.entities.proto.message.ChatApproval
import com.yandex.messaging.core.net.entities.proto.message.ClientMessage
import com.yandex.messaging.internal.storage.CacheStorage

/**
 * Sends the chat approval to the server and marks the chat approved in the cache.
 */
internal class ChatApprovalSender(
    private val persistentChat: PersistentChat,
    private val socketConnection: MessengerConnection,
    private val logicLooper: Looper,
    private val cacheStorage: CacheStorage
) {
    /**
     * Outstanding server call, set when a call is made and cleared only in onResponse, so sends
     * before a response share it.
     */
    private var pendingCall: CancellableCall? = null

    init {
        Assertions.assertLooper(this.logicLooper, Looper.myLooper())
    }

    private fun markChatApproved() {
        // The updates are flushed inside use, before the batch is closed.
        cacheStorage.beginUpdate().use { updatesBatch ->
            updatesBatch.setChatApproved(persistentChat.chatId, true)
            updatesBatch.flushUpdates()
        }
    }

    /**
     * Marks chat as approved.
     */
    fun approve() {
        markChatApproved()
    }

    /**
     * Send user's approval of a [PersistentChat] to the server and run [complete] on success.
     */
    public fun sendApproval(complete: Runnable): CancellableCall {
        Assertions.assertLooper(this.logicLooper, Looper.myLooper())
        var call = pendingCall
        if (call == null) {
            call = socketConnection.makeCall(object : ApprovalCallback() {
                override fun createMessage(): ClientMessage {
                    val approval = ChatApproval().apply { chatId = persistentChat.chatId }
                    return ClientMessage(approval = approval)
                }

                override fun onResponse(response: PostMessageResponse) {
                    complete.run()
                    markChatApproved()
                    // Clearing here lets a later sendApproval start a fresh call.
                    pendingCall = null
                }
            })
            pendingCall = call
        }
        return call
    }
}
