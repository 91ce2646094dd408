package unnamed

/**
 * Extends CallableFunction, adds defined function argument count.
 *
 * @param R return value type
 */
interface ArityFunction<R> : Function<R> {
    /**
     * Nothing here restricts the value; implementations supply it.
     */
    val arity: Int
}
