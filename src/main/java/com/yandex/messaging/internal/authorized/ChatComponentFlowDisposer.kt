/*
 * Closes an optional subscription when invoked, serving as the awaitClose block of
 * chatComponentFlow; a null subscription is ignored.
 */
package com.yandex.messaging.internal.authorized

import unnamed.Disposable

internal class ChatComponentFlowDisposer(private val subscription: Disposable?) : () -> Unit {

    fun dispose() {
        subscription?.close()
    }

    override fun invoke() {
        dispose()
    }
}
