/*
 * Callback object that, given any throwable, schedules closing of an optional subscription on the
 * main dispatcher of the given scope.
 */
package com.yandex.messaging.internal.net

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import unnamed.Subscription
import kotlinx.coroutines.launch

class UpdateChatSettingsCancellation(
    private val scope: CoroutineScope,
    private val disposable: Subscription?
) : Function1<Throwable?, Unit> {
    override fun invoke(p1: Throwable?) {
        onCancellation(p1)
    }

    fun onCancellation(e: Throwable?) {
        // Close is launched rather than called, so the caller is not blocked; if the scope is
        // already cancelled, the block does not run.
        scope.launch(Dispatchers.Main) {
            disposable?.close()
        }
    }
}
