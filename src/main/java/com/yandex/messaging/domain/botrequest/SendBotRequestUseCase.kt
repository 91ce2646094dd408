/*
 * Sends a JSON payload to a bot through a chat's bot request sender and suspends until one of two
 * callbacks answers. It first waits for the chat component, then turns the callback-based send
 * into a cancellable suspension. The callback wrapper passed second resumes with Success and the
 * one passed first resumes with Failure. If the caller is cancelled, the handle returned by the
 * sender is closed.
 */
package com.yandex.messaging.domain.botrequest

import com.yandex.messaging.ChatRequest
import com.yandex.messaging.domain.SimpleUseCase
import com.yandex.messaging.internal.authorized.chat.ChatScopeBridge
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import org.json.JSONObject
import unnamed.CoroutineDispatchers
import unnamed.asSubscription
import com.yandex.quark.utils.Result as Result2

class SendBotRequestUseCase(
    dispatchers: CoroutineDispatchers,
    private val chatScopeBridge: ChatScopeBridge
) : SimpleUseCase<SendBotRequestUseCase.Params, Result2<Unit, Unit>>(dispatchers.useCaseDispatcher()) {

    override suspend fun run(params: Params): Result2<Unit, Unit> {
        val chatComponent = chatScopeBridge.awaitChatComponent(params.chatRequest)
        // Re-entering the current context gives a CoroutineScope receiver, so the cancellation
        // handler below can call launch.
        return withContext(coroutineContext) {
            suspendCancellableCoroutine { cont ->
                val handle = chatComponent.botRequestSender().sendBotJsonRequest(
                    params.payload,
                    ResumeWithSecond(cont),
                    ResumeWithFirst(cont)
                )?.asSubscription()
                // Release the pending request when the caller is cancelled.
                cont.invokeOnCancellation {
                    // NonCancellable keeps this coroutine apart from the job being cancelled, so
                    // close still runs on the main dispatcher instead of being cancelled at once.
                    launch(Dispatchers.Main + NonCancellable) {
                        // A null handle means sendBotJsonRequest gave nothing to release.
                        handle?.close()
                    }
                }
            }
        }
    }

    data class Params(
        val chatRequest: ChatRequest,
        val payload: JSONObject
    )

    private class ResumeWithFirst(
        private val cont: CancellableContinuation<Result2<Unit, Unit>>
    ) : Runnable {
        override fun run() {
            // Only the first callback to fire resumes the continuation, and none does after
            // cancellation, because resuming twice would throw.
            if (cont.isActive) {
                cont.resume(Result2.Success(Unit))
            }
        }
    }

    private class ResumeWithSecond(
        private val cont: CancellableContinuation<Result2<Unit, Unit>>
    ) : Runnable {
        override fun run() {
            if (cont.isActive) {
                cont.resume(Result2.Failure(Unit))
            }
        }
    }
}
