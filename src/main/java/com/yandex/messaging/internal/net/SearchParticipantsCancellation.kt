/*
 * Implements (Throwable?) -> Unit so it can be passed as a callback; each call closes the held
 * subscription on the main dispatcher.
 */
package com.yandex.messaging.internal.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import unnamed.Subscription
import kotlinx.coroutines.launch

class SearchParticipantsCancellation(
    private val scope: CoroutineScope,
    private val disposable: Subscription?
) : Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) {
        onCancellation(p1)
    }

    /**
     * The argument e is unused, and a null disposable makes the launched coroutine a no-op.
     */
    fun onCancellation(e: Throwable?) {
        scope.launch(Dispatchers.Main) {
            disposable?.close()
        }
    }
}
