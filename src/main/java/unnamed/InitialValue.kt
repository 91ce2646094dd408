package unnamed

/**
 * A cached value's state before a value stands (StateHolder hands it over to any new state).
 */
class InitialValue<T>(version: Int) : BaseValue<T>(version)
