package unnamed

/**
 * A property type of the layout parser: the value used when a property is absent, and the check of
 * a read value's type (written from ParamDefaults, which defines one for each type).
 */
abstract class ParamType<T : Any> {
    abstract val defaultValue: T
    abstract fun isValidType(value: Any): Boolean
}
