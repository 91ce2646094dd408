package unnamed

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property holding one value: setting it (to a new value or to null) closes the one it held
 * with [close].
 */
class AutoClosingRef<T : Any>(private val close: (T) -> Unit) : ReadWriteProperty<Any?, T?> {
    private var value: T? = null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        val old = this.value
        this.value = value
        if (old != null && old !== value) close(old)
    }
}
