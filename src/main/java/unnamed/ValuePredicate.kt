/*
 * Single-method test on a value of type T, usable as a lambda.
 */
package unnamed

fun interface ValuePredicate<T> {
    fun test(value: T): Boolean
}
