package unnamed

import java.util.concurrent.atomic.AtomicBoolean

/** A [SubscriptionHandle] that only records that it was disposed. */
class SimpleDisposable : SubscriptionHandle {
    private val disposed = AtomicBoolean()

    override fun dispose() {
        disposed.set(true)
    }

    override fun isDisposed(): Boolean = disposed.get()
}
