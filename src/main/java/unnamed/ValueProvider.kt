package unnamed

/**
 * Read-only access to a current value of type T.
 */
interface ValueProvider<T> {

    val value: T
}
