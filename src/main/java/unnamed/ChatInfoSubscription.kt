package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo

class ChatInfoSubscription(
    chatRequest: ChatRequest
) : ChatRequestSubscription(chatRequest) {

    private var cancellable: CancellableCall? = null

    /**
     * Clearing the reference makes a repeated close skip cancel. Only the latest load is held.
     */
    override fun onClose() {
        super.onClose()
        cancellable?.cancel()
        cancellable = null
    }

    override fun onInfoUpdated(info: ChatInfo, chatComponent: ChatComponent) {
        cancellable = chatComponent.chatRequests().startLoading()
    }
}
