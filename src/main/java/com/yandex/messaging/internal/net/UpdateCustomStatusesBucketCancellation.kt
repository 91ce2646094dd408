/*
 * Holds a scope and an optional subscription; invoking it launches a Dispatchers.Main coroutine
 * that closes the subscription.
 */
package com.yandex.messaging.internal.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import unnamed.Subscription
import kotlinx.coroutines.launch

/**
 * Nothing guards against repeated invocation: each call launches another close on the same
 * subscription.
 */
class UpdateCustomStatusesBucketCancellation(
    private val scope: CoroutineScope,
    private val disposable: Subscription?
) : Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) {
        onCancellation(p1)
    }

    fun onCancellation(e: Throwable?) {
        scope.launch(Dispatchers.Main) {
            disposable?.close()
        }
    }
}
