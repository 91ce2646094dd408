/*
 * Wraps a nullable subscription as a function that closes it, doing nothing when null.
 */
package com.yandex.messaging.internal

import unnamed.Subscription

class DisposableHandle(private val subscription: Subscription?) : () -> Unit {
    fun close() {
        subscription?.close()
    }

    override operator fun invoke() {
        close()
    }
}
