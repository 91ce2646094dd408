package unnamed

/**
 * Single-argument callable whose result type R is shared with Function.
 */
interface Function1<P1, R> : Function<R> {
    fun invoke(p1: P1): R
}
