package unnamed

/** Takes the values of a stream one by one. */
interface ValueStream<T> {
    fun accept(value: T)
}
