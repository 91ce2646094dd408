package unnamed

/**
 * A Function with two arguments.
 *
 * @param P1 the type of the first argument
 * @param P2 the type of the second argument
 * @param R the return type
 */
fun interface BinaryFunction<in P1 : Any?, in P2 : Any?, out R : Any?> : Function<R> {
    /**
     * @param p1 Parameter 1.
     * @param p2 Parameter 2.
     * @return result of the invocation of function on the given parameters
     */
    operator fun invoke(p1: P1, p2: P2): R
}
