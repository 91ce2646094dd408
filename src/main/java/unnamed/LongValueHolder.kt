package unnamed

interface LongValueHolder : ValueSource, MutableState<Long> {
    /**
     * value forwards to longValue and setLongValue, so both views read the same state.
     */
    override var value: Long
        get() = longValue
        set(value) = setLongValue(value)

    override val longValue: Long
    fun setLongValue(value: Long) = updateLongValue(value)
    fun updateLongValue(value: Long)
}
