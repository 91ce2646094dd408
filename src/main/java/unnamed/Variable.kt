package unnamed

/**
 * A layout variable as the variable store and its listeners see it (written from VariableStore and
 * VariableListener): its current value.
 */
abstract class Variable {
    abstract fun getValue(): Any?

    /**
     * A variable holding a number (written from ValueProperty, which reads it as a float and sets it
     * back): its current value, replaced by each update.
     */
    class DoubleVariable(private var value: Double) : Variable() {
        override fun getValue(): Any? = value

        fun currentValue(): Any? = value

        fun updateValue(newValue: Double) {
            value = newValue
        }
    }
}
