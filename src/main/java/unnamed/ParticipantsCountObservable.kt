package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge

/**
 * A screen's hold on a chat's participants count: while the subscription [observe] gives is open,
 * the chat's graph keeps the stored count fresh (its ParticipantsCountLoader). Call on the main thread.
 */
class ParticipantsCountObservable(
    private val chatRequest: ChatRequest,
    private val chatScopeBridge: ChatScopeBridge
) {
    fun observe(): Subscription =
        chatScopeBridge.bindReader(chatRequest, object : ChatScopeBridge.ChatReaderDelegate {
            override fun createHandle(chatComponent: ChatComponent): Subscription =
                chatComponent.chatHistoryLoader().openSubscription()
        })
}
