/*
 * Holds one value that is set, read and cleared after construction; get, set and isSet delegate to
 * the open methods, so overrides in subclasses also apply to them.
 */
package unnamed

open class LateInitHolder<T> {
    private var value: T? = null

    open fun clear() {
        value = null
    }

    /**
     * Throws NullPointerException when nothing has been set or after clear; a stored null also
     * reads as unset.
     */
    open fun getValue(): T = value!!

    fun hasValue(): Boolean = value != null

    fun get(): T = getValue()

    fun set(value: T) = setValue(value)

    val isSet: Boolean get() = hasValue()

    open fun setValue(value: T) {
        this.value = value
    }
}
