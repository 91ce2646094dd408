package unnamed

import kotlin.reflect.KProperty

import kotlin.properties.ReadOnlyProperty

private class LazyDelegate<out T>(private val initializer: () -> T) : ReadOnlyProperty<Any?, T> {
    private var cachedValue: T? = null

    /**
     * A null result is never cached, so the initializer runs again.
     */
    override fun getValue(thisRef: Any?, property: KProperty<*>): T =
        cachedValue ?: synchronized(this) {
            cachedValue ?: initializer().also { cachedValue = it }
        }
}

/** A property worked out by [initializer] on first read and kept (see [LazyDelegate]). */
fun <T> cachedValue(initializer: () -> T): ReadOnlyProperty<Any?, T> = LazyDelegate(initializer)
