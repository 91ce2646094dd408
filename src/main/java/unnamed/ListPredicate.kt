/*
 * A test over a whole List, called like a function or written as a lambda.
 */
package unnamed

fun interface ListPredicate<T> {
    operator fun invoke(value: List<T>): Boolean
}
