package unnamed

import android.os.Handler
import android.os.Looper
import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.LocalMessageRef
import com.yandex.messaging.internal.MessageMenu
import com.yandex.messaging.internal.MessageRefState
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge

/**
 * Follows what the user may do with one message of a chat (ChatRefsHolder's selection): the
 * message's menu, worked out on the logic thread, becomes [getState] on the UI thread, and
 * [onChanged] runs after each change. Made and closed on the UI thread.
 */
class MessageRefHolder(
    chatScopeBridge: ChatScopeBridge,
    chatRequest: ChatRequest,
    private val ref: LocalMessageRef,
    private val onChanged: () -> Unit,
) : Subscription {
    private val handler = Handler(Looper.getMainLooper())
    private var state: MessageRefState? = null
    private var closed = false
    private val binding = chatScopeBridge.bindReader(chatRequest, object : ChatScopeBridge.ChatReaderDelegate {
        override fun createHandle(chatComponent: ChatComponent): Subscription? {
            return chatComponent.timelineItemMenu.listen({ menu: MessageMenu ->
                handler.post {
                    if (!closed) {
                        state = MessageRefState(menu)
                        onChanged()
                    }
                }
            }, ref)
        }
    })

    /** The message's state, null until its menu is known. */
    fun getState(): MessageRefState? = state

    override fun close() {
        Assertions.assertOnUiThread()
        closed = true
        binding.close()
    }
}
