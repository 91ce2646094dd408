package com.yandex.messaging.internal.net

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.Subscription

class GetBucketsErrorHandler(
    private val scope: CoroutineScope,
    private val disposable: Subscription?
) : (Throwable) -> Unit {

    // Closes the disposable in a new coroutine launched in scope.
    override fun invoke(e: Throwable) {
        scope.launch(Dispatchers.Main) {
            disposable?.close()
        }
    }
}
