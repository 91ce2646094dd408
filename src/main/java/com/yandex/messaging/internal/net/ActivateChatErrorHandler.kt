package com.yandex.messaging.internal.net

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.Subscription

/**
 * Every Throwable, of any type, leads to the same close, and the exception is never inspected.
 */
class ActivateChatErrorHandler(
    private val scope: CoroutineScope,
    private val disposable: Subscription?
) : (Throwable) -> Unit {

    // Closes the disposable in a new coroutine launched in scope.
    override fun invoke(e: Throwable) {
        // The error is ignored, and close runs later in the launched coroutine, after invoke has
        // returned.
        scope.launch(Dispatchers.Main) {
            // A null disposable makes the coroutine a no-op, and the error is still not rethrown.
            disposable?.close()
        }
    }
}
