/*
 * Reorders the user's pinned chats. The cached pinned ids and the requested chat order go through
 * the pin order calculator, and the resulting order is sent through the user's pinned chats
 * controller. The callback request becomes a suspending call that resumes with success, or with a
 * failure wrapping a NetworkException. A cancelled call closes the pending request.
 */
package com.yandex.messaging.domain.actions

import com.yandex.messaging.core.net.NetworkException
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentHolder
import com.yandex.messaging.internal.storage.CacheStorage
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.Cancelables
import unnamed.PinOrderCalculator
import unnamed.PinnedChatsController
import unnamed.UndoableAction

internal class ChangePinOrderAction(
    private val reorderedChats: List<String>,
    private val messengerCacheStorage: CacheStorage,
    private val pinOrderCalculator: PinOrderCalculator,
    userComponentHolder: UserComponentHolder
) : BaseAuthAction<kotlin.Result<Unit>>(userComponentHolder) {

    /**
     * Any earlier pin reorder counts, whatever its chat list, so the executor drops this call
     * while another reorder is pending.
     */
    override fun canReplace(prevAction: UndoableAction<*>) = prevAction is ChangePinOrderAction

    override suspend fun doWorkForUser(user: UserComponent): kotlin.Result<Unit> {
        return applyPinOrder(user)
    }

    private suspend fun applyPinOrder(user: UserComponent): kotlin.Result<Unit> {
        // A mutable copy, so the calculator gets its own list rather than the cache's.
        val pinned = messengerCacheStorage.readPinnedChatIds().toMutableList()
        val reorderedPins = pinOrderCalculator.calculate(pinned, reorderedChats)

        return withContext(coroutineContext) {
            // Only the controller callback resumes this continuation, so the call stays suspended
            // until the controller answers or the coroutine is cancelled.
            suspendCancellableCoroutine<kotlin.Result<Unit>> { cont ->
                val requestId = user.pinnedChatsController().reorder(
                    reorderedPins.toTypedArray(),
                    ChangePinOrderCallback(cont)
                )

                // Without a request id there is nothing to cancel later, so no disposable is kept.
                val closeable = if (requestId == null) {
                    null
                } else {
                    Cancelables.toDisposable(requestId)
                }

                // The scope is already cancelled here, so the request is closed in a non-cancellable coroutine
                cont.invokeOnCancellation { launch(NonCancellable) { closeable?.close() } }
            }
        }
    }

    /**
     * Resumes the continuation once, with either outcome.
     */
    private class ChangePinOrderCallback(
        private val cont: CancellableContinuation<kotlin.Result<Unit>>
    ) : PinnedChatsController.Callback {

        /**
         * Errors come back as a failed Result, not as a thrown exception, so callers must check
         * the returned value.
         */
        override fun onError(errorCode: Int) {
            cont.resume(kotlin.Result.failure(NetworkException(errorCode)))
        }

        override fun onSuccess() {
            cont.resume(kotlin.Result.success(Unit))
        }
    }
}
