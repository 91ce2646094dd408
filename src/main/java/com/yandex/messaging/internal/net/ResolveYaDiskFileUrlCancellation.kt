/*
 * When invoked, closes an optional subscription on Dispatchers.Main within the supplied scope and
 * ignores the throwable argument.
 */
package com.yandex.messaging.internal.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import unnamed.Subscription
import kotlinx.coroutines.launch

class ResolveYaDiskFileUrlCancellation(
    private val scope: CoroutineScope,
    private val disposable: Subscription?
) : Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) {
        onCancellation(p1)
    }

    fun onCancellation(e: Throwable?) {
        // Launch returns at once, so close runs later on the main thread; a null disposable makes
        // the coroutine do nothing.
        scope.launch(Dispatchers.Main) {
            disposable?.close()
        }
    }
}
