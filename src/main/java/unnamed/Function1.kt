package unnamed

/**
 * Single-argument callable whose result type R is shared with CallableFunction.
 */
interface Function1<P1, R> : CallableFunction<R> {
    fun invoke(p1: P1): R
}
