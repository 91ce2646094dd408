package unnamed

/**
 * Holds the factory of a value made later; LazyValueFactory hands it over, possibly null.
 */
class LazyValue<T>(private val factory: (() -> T)?)
