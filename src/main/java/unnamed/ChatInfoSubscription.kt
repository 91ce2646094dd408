/*
 * Keeps a chat history subscription open from attach until cancel, which closes it through a
 * CancellableCall and clears the reference so a repeated cancel does not close it twice.
 */
package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo

class ChatInfoSubscription(
    chatRequest: ChatRequest
) : BaseChatAction(chatRequest) {

    private var cancellable: CancellableCall? = null

    override fun cancel() {
        super.cancel()
        cancellable?.cancel()
        cancellable = null
    }

    override fun attach(info: ChatInfo, chatComponent: ChatComponent) {
        cancellable = chatComponent.chatHistoryLoader().openSubscription().let { CancellableCall(it::close) }
    }
}
