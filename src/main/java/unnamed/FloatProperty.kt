/*
 * Adapts android.util.Property to Float values: set routes through the overridable setValue to the
 * subclass's applyValue.
 */
package unnamed

import android.util.Property

abstract class FloatProperty<T>(name: String) : Property<T, Float>(Float::class.java, name) {
    open fun setValue(value: T, floatValue: Float) {
        applyValue(value, floatValue)
    }

    abstract fun applyValue(value: T, floatValue: Float)

    override fun set(`object`: T, value: Float) {
        setValue(`object`, value)
    }
}
