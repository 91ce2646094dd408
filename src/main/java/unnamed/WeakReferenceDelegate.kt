/*
 * Property delegate that holds its value only through a WeakReference, so reads return null once
 * the referent has been collected; assigning null drops the reference instead of wrapping null.
 */
package unnamed

import kotlin.reflect.KProperty

import kotlin.properties.ReadWriteProperty

import java.lang.ref.WeakReference

class WeakReferenceDelegate<T>(value: T?) : ReadWriteProperty<Any?, T?> {
    private var weakValue: WeakReference<T>? = if (value != null) WeakReference(value) else null

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return weakValue?.get()
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        weakValue = if (value != null) WeakReference(value) else null
    }
}
