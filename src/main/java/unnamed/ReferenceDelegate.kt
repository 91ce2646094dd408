/*
 * Builds a read-write property delegate backed by one volatile field, so a value written on one
 * thread is visible to later reads on any other.
 */
package unnamed

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property that holds one reference, starting from [initial].
 */
fun <T> referenceDelegate(initial: T): ReadWriteProperty<Any?, T> = object : ReadWriteProperty<Any?, T> {
    @Volatile
    private var value: T = initial

    override fun getValue(thisRef: Any?, property: KProperty<*>): T = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        this.value = value
    }
}
