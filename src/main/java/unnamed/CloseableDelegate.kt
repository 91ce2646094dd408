/*
 * Property delegate that keeps a Closeable in an AtomicReference. Assigning swaps the new value in
 * atomically and quietly closes the replaced non-null value, even when the same object is assigned
 * again.
 */
package unnamed

import java.io.Closeable
import java.util.concurrent.atomic.AtomicReference

internal open class CloseableDelegate<T : Closeable?> : PropertyDelegate<Any, T> {
    private val current: AtomicReference<T> = AtomicReference()

    override fun getValue(thisRef: Any, property: kotlin.reflect.KProperty<*>): T {
        return current.get()
    }

    override fun setValue(thisRef: Any, property: kotlin.reflect.KProperty<*>, value: T) {
        val old = current.getAndSet(value)
        if (old != null) {
            Closeables.closeQuietly(old)
        }
    }
}
