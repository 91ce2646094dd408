package unnamed

/**
 * Holds one value that is set after construction; reading before it is set throws.
 */
open class BaseHolder<T : Any> {
    private var value: T? = null

    fun set(value: T) {
        this.value = value
    }

    fun get(): T = checkNotNull(value) { "nothing is held yet" }

    fun isSet(): Boolean = value != null

    fun clear() {
        value = null
    }
}
