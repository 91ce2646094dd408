/*
 * Wraps a scope and an optional subscription into a callback that closes the subscription on
 * Dispatchers.Main.
 */
package com.yandex.messaging.internal.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import unnamed.Subscription
import kotlinx.coroutines.launch

class ShareFilesCancellation(
    private val scope: CoroutineScope,
    private val disposable: Subscription?
) : Function1<Throwable?, Unit> {
    /**
     * Delegates to onCancellation so the same logic runs whether the object is called as a
     * function value or by name.
     */
    override fun invoke(p1: Throwable?) {
        onCancellation(p1)
    }

    fun onCancellation(e: Throwable?) {
        scope.launch(Dispatchers.Main) {
            disposable?.close()
        }
    }
}
