/*
 * Gets the current user's guid by waiting until the binder supplies a user component, then caches
 * it so later calls return at once. The callback-based wait becomes a suspending call: the
 * callback resumes the coroutine with the guid, and cancelling the caller closes the binder
 * subscription.
 */
package com.yandex.messaging.domain.personal

import com.yandex.messaging.domain.SimpleUseCase
import com.yandex.messaging.internal.authorized.UserComponent
import com.yandex.messaging.internal.authorized.UserComponentBinder
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.asSubscription
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import unnamed.CancellableCall
import unnamed.CoroutineDispatchers
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume

class GetPersonalGuidUseCase(
    private val userScopeBridge: UserComponentBinder,
    dispatchers: CoroutineDispatchers,
) : SimpleUseCase<Unit, String>(dispatchers.io()) {

    /**
     * Null until the first lookup completes; after that, every call returns this value without
     * using the binder.
     */
    private var guid: String? = null

    override suspend fun run(params: Unit): String {
        guid?.let {
            return it
        }

        val result = withContext(coroutineContext) {
            suspendCancellableCoroutine<String> { cont ->
                val cancelable = userScopeBridge.createCancellable(GuidCallback(cont))

                val subscription = cancelable?.asSubscription()

                // Releases the subscription when the waiting caller is cancelled
                cont.invokeOnCancellation {
                    subscription?.close()
                }
            }
        }

        guid = result
        return result
    }

    private class GuidCallback(
        private val cont: CancellableContinuation<String>
    ) : UserComponentBinder.CancellableComponentFactory {
        override fun createCancellable(userComponent: UserComponent): CancellableCall {
            // Resumes only while the caller is still waiting, so a cancelled continuation is never
            // resumed.
            if (cont.isActive) {
                cont.resume(userComponent.guidProvider().guid())
            }

            // Nothing is left to cancel once the guid is delivered, so the binder gets an empty
            // call.
            return CancellableCall.empty()
        }
    }
}
