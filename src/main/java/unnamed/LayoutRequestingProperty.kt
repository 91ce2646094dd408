package unnamed

import kotlin.properties.ReadWriteProperty

import android.view.View
import kotlin.reflect.KProperty

/**
 * Apply some modifications and return specified value. This delegate automatically requests view for a new layout.
 *
 * @param propertyValue source value.
 * @param modifier how to modify source value.
 */
private class LayoutRequestingProperty<T>(
    propertyValue: T,
    private val modifier: (T.() -> T?)?,
) : ReadWriteProperty<View, T> {

    private var value = propertyValue

    override fun getValue(thisRef: View, property: KProperty<*>): T = value

    override fun setValue(thisRef: View, property: KProperty<*>, value: T) {
        // A null from the modifier falls back to the raw value.
        val newValue = modifier?.invoke(value) ?: value
        // Layout is requested only when the stored value really changes by equals.
        if (this.value != newValue) {
            this.value = newValue
            thisRef.requestLayout()
        }
    }
}
