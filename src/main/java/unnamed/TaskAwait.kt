/*
 * Suspends a coroutine until a Play services Task finishes, then returns its result or throws its
 * exception. A task that is already complete is answered at once without suspending. Otherwise a
 * completion listener on DirectExecutor resumes the continuation. A cancelled task cancels the
 * coroutine, and when a CancellationTokenSource is given, cancelling the coroutine cancels that
 * token.
 */
package unnamed

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * No token source is passed here, so cancelling the coroutine does not cancel the task.
 */
suspend fun <T> Task<T>.await(): T = awaitImpl(null)

private suspend fun <T> Task<T>.awaitImpl(cancellationTokenSource: CancellationTokenSource?): T {
    // The exception is checked before isCanceled, so a failed task always rethrows its own
    // exception.
    if (this.isComplete) {
        val exception = this.exception
        return if (exception != null) {
            throw exception
        } else if (this.isCanceled) {
            throw CancellationException("Task $this was cancelled normally.")
        } else {
            @Suppress("UNCHECKED_CAST")
            this.result as T
        }
    }

    return suspendCancellableCoroutine { continuation ->
        addOnCompleteListener(
            DirectExecutor,
            OnCompleteListener {
                val exception = it.exception
                if (exception == null) {
                    if (it.isCanceled) {
                        continuation.cancel(null)
                    } else {
                        @Suppress("UNCHECKED_CAST")
                        continuation.resume(it.result as T)
                    }
                } else {
                    continuation.resumeWithException(exception)
                }
            }
        )
        if (cancellationTokenSource != null) {
            continuation.invokeOnCancellation { cancellationTokenSource.cancel() }
        }
    }
}
