/*
 * Property delegate that holds its value in an AtomicReference. Each assignment passes the
 * replaced value, if it is non-null, to onClose together with the owning object. Reassigning the
 * same instance also passes that instance to onClose.
 */
package unnamed

import java.util.concurrent.atomic.AtomicReference

class OnCloseDelegate<C, T>(
    private val onClose: (thisRef: C, T) -> Unit,
) : PropertyDelegate<C, T> {

    private val value = AtomicReference<T>()

    override fun getValue(thisRef: C, property: kotlin.reflect.KProperty<*>): T {
        return value.get()
    }

    override fun setValue(thisRef: C, property: kotlin.reflect.KProperty<*>, value: T) {
        val oldValue = this.value.getAndSet(value)
        if (oldValue != null) {
            onClose(thisRef, oldValue)
        }
    }
}
