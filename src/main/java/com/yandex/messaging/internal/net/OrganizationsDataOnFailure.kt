/*
 * Works as a failure callback that, for any error, closes the held subscription on the main
 * dispatcher.
 */
package com.yandex.messaging.internal.net

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.Subscription

/** Closes [subscription] in a coroutine launched in [scope]. */
internal class OrganizationsDataOnFailure(
    private val scope: CoroutineScope,
    private val subscription: Subscription?,
) : (Throwable) -> Unit {

    /**
     * Ignores cause, so each kind of failure is handled alike, and returns before the close has
     * happened.
     */
    override fun invoke(cause: Throwable) {
        // Launching in scope ties the close to that scope: if it is already cancelled, the block
        // never runs.
        scope.launch(Dispatchers.Main) {
            subscription?.close()
        }
    }
}
