/*
 * Suspends a coroutine until the user component binder hands over a user component, then resumes
 * it with the uid from that component's credentials. getAuthUid registers a callback with the
 * binder and wraps the handle it gets back as a subscription. That subscription is closed from a
 * non-cancellable launch if the coroutine is cancelled.
 */
package com.yandex.messaging.auth

import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentBinder
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import unnamed.AuthUid
import unnamed.CancellableCall
import unnamed.asSubscription

/**
 * Provides uid of the current logged in user
 */
class CurrentAuthUidProvider(private val userScopeBridge: UserComponentBinder) {

    /**
     * Bridges the binder's callback to the suspended continuation, completing it with the first
     * uid delivered.
     */
    private class AuthUidCallback(
        private val cont: CancellableContinuation<AuthUid>
    ): UserComponentBinder.CancellableComponentFactory {
        override fun createCancellable(uca: UserComponent): CancellableCall {
            // Resuming a completed continuation throws, so this guard skips deliveries that arrive
            // after the first one or after cancellation.
            if (cont.isActive) {
                cont.resume(uca.userCredentials().uid())
            }
            // The callback holds nothing to cancel, so it returns an empty call.
            return CancellableCall.empty()
        }

    }

    /**
     * Coroutine function that gets uid of current user
     */
    suspend fun getAuthUid(): AuthUid {
        return withContext(coroutineContext) {
            suspendCancellableCoroutine {
                // The binder may return null, and then there is nothing to close on cancellation.
                val binding = userScopeBridge.createCancellable(AuthUidCallback(it))
                    ?.let { it.asSubscription() }
                // Release the subscription even though the caller has been cancelled
                it.invokeOnCancellation { launch(NonCancellable) { binding?.close() } }
            }
        }
    }
}
