package unnamed

import com.yandex.messaging.PrivateChatRequest
import com.yandex.messaging.internal.authorized.ChatFetchManager
import com.yandex.messaging.internal.net.Error

/**
 * Opens the private chat a request names: the chat is fetched (or created) through the user's
 * [ChatFetchManager], and [open]'s callback runs once the chat's id is known. Cancelling the
 * returned call drops the fetch; a failed fetch tells nobody (the task stays open).
 */
class PrivateChatOpener(private val chatFetchManager: ChatFetchManager) {
    fun open(request: PrivateChatRequest, onOpened: Runnable): CancellableCall {
        val handle = chatFetchManager.fetchChat(request, object : ChatFetchManager.ChatFetchCallback {
            override fun onChatId(chatId: String) = onOpened.run()

            override fun onError(error: Error) = Unit
        })
        return CancellableCall { handle.close() }
    }
}
