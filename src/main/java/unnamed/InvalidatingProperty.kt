/*
 * Delegate for View properties that can transform each assigned value and invalidates the view
 * only when the stored value changes.
 */
package unnamed

import kotlin.properties.ReadWriteProperty

import kotlin.reflect.KProperty

import android.view.View

private class InvalidatingProperty<T>(
    value: T,
    private val modifier: (T.() -> T)?
) : ReadWriteProperty<View, T> {
    private var value: T = value

    override fun getValue(thisRef: View, property: KProperty<*>): T {
        return value
    }

    override fun setValue(thisRef: View, property: KProperty<*>, value: T) {
        // If there is no modifier, or the modifier returns null, the raw assigned value is stored.
        val newValue = modifier?.invoke(value) ?: value
        // Values are compared with ==, so assigning an equal value skips both the store and the
        // redraw.
        if (this.value != newValue) {
            this.value = newValue
            thisRef.invalidate()
        }
    }

}
