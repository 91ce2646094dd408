/*
 * Chat action that asks the cloud to request the chat for chatRequest, tied to an optional
 * messageRef and a source, and finishes when the reply arrives. attach starts the request and
 * keeps its handle so that cancel can abort it. On failure, the weakly held onFail callback is
 * told whether the cause was a missing connection.
 */
package unnamed

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.internal.ChatInfo
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.net.NoInternetException
import java.lang.ref.WeakReference

internal class ChatRequestAction(
    chatRequest: ChatRequest,
    private val onFail: WeakReference<((isIoError: Boolean) -> Unit)?>,
    private val messageRef: ServerMessageRef? = null,
    private val source: ChatSource
) : BaseChatAction(chatRequest) {

    private var pendingRequest: CancellableCall? = null

    /**
     * Another request action or a ChatRequestMessage for an equal chatRequest counts as the same
     * action.
     */
    override fun matches(action: ChatAction) = when (action) {
        is ChatRequestAction -> action.chatRequest == chatRequest
        is ChatRequestMessage -> action.chatRequest == chatRequest
        else -> false
    }

    override fun attach(info: ChatInfo, chatComponent: ChatComponent) {
        chatComponent.sendMessageHelper().prepare()
        pendingRequest = chatComponent.messengerCloudActions().requestChat(messageRef, source) { result ->
            handleResult(result)
        }
    }

    override fun cancel() {
        super.cancel()
        // The handle is cleared after cancelling, so a second cancel does not cancel it again.
        pendingRequest?.let {
            it.cancel()
            pendingRequest = null
        }
    }

    /**
     * finish runs on both success and failure. onFail is skipped once its referent has been
     * collected, and it gets true only for NoInternetException.
     */
    private fun handleResult(result: Result<Unit>) {
        if (result.isFailure) {
            onFail.get()?.invoke(result.exceptionOrNull() is NoInternetException)
        }
        finish()
    }
}
