package unnamed

import java.util.concurrent.atomic.AtomicBoolean

/** A [Disposable3] that only records that it was disposed. */
class SimpleDisposable : Disposable3 {
    private val disposed = AtomicBoolean()

    override fun dispose() {
        disposed.set(true)
    }

    override fun isDisposed(): Boolean = disposed.get()
}
