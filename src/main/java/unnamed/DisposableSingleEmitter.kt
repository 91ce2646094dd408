/*
 * Delivers at most one terminal signal, success or error, to the downstream observer, and runs the
 * registered dispose action at most once. The disposed flag decides who wins: the first of
 * success, onError or dispose to flip it acts, and later calls do nothing.
 */
package unnamed

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

class DisposableSingleEmitter<T>(
    private val downstream: SingleValueObserver<T>
) : SingleEmitter<T>, SubscriptionHandle {
    private val disposed = AtomicBoolean()
    private val disposeAction = AtomicReference<(() -> Unit)?>(null)
    override fun onError(error: Throwable) {
        // Because of compareAndSet, an error after success or dispose is dropped instead of
        // reaching downstream.
        if (disposed.compareAndSet(false, true)) {
            disposeAction.getAndSet(null)?.invoke()
            downstream.onError(error)
        }
    }

    override fun isDisposed() = disposed.get()

    override fun success(value: T) {
        if (disposed.compareAndSet(false, true)) {
            disposeAction.getAndSet(null)?.invoke()
            downstream.onSuccess(value)
        }
    }

    override fun dispose() {
        if (disposed.compareAndSet(false, true)) {
            disposeAction.getAndSet(null)?.invoke()
        }
    }

    override fun doOnDispose(block: () -> Unit) {
        if (isDisposed()) {
            block.invoke()
        } else {
            disposeAction.set(block)
            // This re-check covers a dispose that lands between the first check and the set. Only
            // one of dispose or this path can clear the block, so it runs once.
            if (isDisposed() && disposeAction.compareAndSet(block, null)) {
                block.invoke()
            }
        }
    }
}
