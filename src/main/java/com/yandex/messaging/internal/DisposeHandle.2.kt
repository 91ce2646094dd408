package com.yandex.messaging.internal

import unnamed.Subscription

/**
 * Used as an awaitClose handler; with a null subscription, invoking it does nothing.
 */
class DisposeHandle(private val subscription: Subscription?) : () -> Unit {

    override operator fun invoke() {
        subscription?.close()
    }

}
