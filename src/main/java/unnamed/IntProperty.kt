package unnamed

import android.util.Property

/**
 * A [Property] that represents an Int.
 */
abstract class IntProperty<T>(name: String) : Property<T, Int>(
    Int::class.java, name
) {
    /**
     * set routes through setValue, so an override here sees every write before setIntValue.
     */
    open fun setValue(target: T, value: Int) {
        setIntValue(target, value)
    }

    /**
     * A type-specific variant of [set] for fields of type `int`.
     */
    abstract fun setIntValue(target: T, value: Int)

    override fun set(target: T, value: Int) {
        setValue(target, value)
    }
}
