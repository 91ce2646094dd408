package unnamed

open class ValueHolder<T : Any> {
    private var value: T? = null

    open fun clear() {
        value = null
    }

    /**
     * Throws NullPointerException when unset or cleared; check hasValue() first.
     */
    open fun getValue(): T = value!!

    fun hasValue(): Boolean = value != null

    open fun setValue(value: T) {
        this.value = value
    }
}
