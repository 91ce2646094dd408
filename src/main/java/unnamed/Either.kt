/*
 * Holds exactly one of two values: Left wraps an L, Right wraps an R, and each prints its side
 * with its value.
 */
package unnamed

sealed class Either<out L, out R> {
    companion object
    class Left<out L, R>(val left: L): Either<L, R>() {
        override fun toString(): String {
            return "Left $left"
        }
    }
    class Right<L, out R>(val right: R): Either<L, R>() {
        override fun toString(): String {
            return "Right $right"
        }
    }
}
