package unnamed

/** A function from one value to another (a selection count's predicate, a stream's mapping). */
fun interface Mapper<T, R> {
    fun apply(value: T): R
}
