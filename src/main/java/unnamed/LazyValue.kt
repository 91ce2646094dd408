package unnamed

/**
 * A value made on first use by [factory] (LazyValueFactory hands it over, possibly null).
 */
class LazyValue<T>(private val factory: (() -> T)?)
