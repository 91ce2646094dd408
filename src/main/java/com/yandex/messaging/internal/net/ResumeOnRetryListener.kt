/*
 * Resumes a suspended coroutine with Unit when RetryManager fires this listener.
 */
package com.yandex.messaging.internal.net

import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

internal class ResumeOnRetryListener(
    private val continuation: CancellableContinuation<Unit>
) : RetryManager.RetryListener {
    override fun onRetry() {
        continuation.resume(Unit)
    }
}
