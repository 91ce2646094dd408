/*
 * Wraps a possibly null subscription as a no-argument function that closes it, and does nothing
 * when it is null.
 */
package com.yandex.messaging.internal

import unnamed.Subscription

class DisposeHandle(private val subscription: Subscription?) : () -> Unit {

    fun dispose() {
        subscription?.close()
    }

    override fun invoke() {
        dispose()
    }

}
