/*
 * Acts as a (Throwable?) -> Unit callback that closes an optional subscription on the main thread
 * through the supplied scope.
 */
package com.yandex.messaging.internal.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import unnamed.Subscription
import kotlinx.coroutines.launch

class UpdateFoldersBucketCancellation(
    private val scope: CoroutineScope,
    private val disposable: Subscription?
) : Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) {
        onCancellation(p1)
    }

    fun onCancellation(e: Throwable?) {
        // The throwable is not inspected; close runs asynchronously on Main and is skipped when
        // disposable is null.
        scope.launch(Dispatchers.Main) {
            disposable?.close()
        }
    }
}
