/*
 * Functional interface for a function of seven typed arguments returning R.
 */
package unnamed

fun interface SevenArgFunction<P1, P2, P3, P4, P5, P6, P7, R> : Function<R> {
    fun invoke(
        x1: P1,
        x2: P2,
        x3: P3,
        x4: P4,
        x5: P5,
        x6: P6,
        x7: P7,
    ): R
}
