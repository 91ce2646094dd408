/*
 * Deletes one server message in the chat given by chatRequest and reports whether it worked. run
 * gets the sender from the chat component, then deleteMessage suspends. DeleteMessageCallback
 * resumes it with true on onSent or false on onFailed; when no request is returned, it resumes
 * with true at once. Cancelling the caller closes any pending request.
 */
package com.yandex.messaging.chat

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleUseCase
import com.yandex.messaging.internal.ServerMessageRef
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import unnamed.Cancelables
import unnamed.CoroutineDispatchers
import unnamed.SendCallback
import unnamed.TimelineMessageSender

class DeleteMessageUseCase(
    private val chatScopeBridge: ChatScopeBridge,
    private val chatRequest: ChatRequest,
    dispatchers: CoroutineDispatchers
) : SimpleUseCase<ServerMessageRef, Boolean>(dispatchers.default) {

    override suspend fun run(params: ServerMessageRef): Boolean {
        val timelineMessageSender =
            chatScopeBridge.awaitChatComponent(chatRequest).getEditMessageCallFactory()
        return deleteMessage(timelineMessageSender, params)
    }

    private suspend fun deleteMessage(
        timelineMessageSender: TimelineMessageSender,
        serverMessageRef: ServerMessageRef
    ): Boolean {
        // withContext supplies the CoroutineScope that the launch inside the cancellation handler
        // runs in.
        return withContext(coroutineContext) {
            suspendCancellableCoroutine { cont ->
                val request =
                    timelineMessageSender.deleteMessage(serverMessageRef, DeleteMessageCallback(cont))
                // A null request means nothing is pending to wait for, so the call is reported as
                // a success.
                if (request == null) {
                    cont.resume(true)
                }
                // The cancellation handler is registered for a null request too; request?.close()
                // then does nothing.
                request?.let {
                    Cancelables.toDisposable(it)
                }.also { request ->
                    cont.invokeOnCancellation {
                        // Close the pending request in a coroutine that is not affected by the cancellation
                        launch(NonCancellable) { request?.close() }
                    }
                }
            }
        }
    }

    class DeleteMessageCallback(
        private val continuation: CancellableContinuation<Boolean>
    ) : SendCallback {

        override fun onSent() {
            continuation.resume(true)
        }

        override fun onFailed() {
            continuation.resume(false)
        }
    }
}
