/*
 * Gives the smaller of two ints, returning b when they are equal.
 */
package unnamed

object IntMath {
    fun min(a: Int, b: Int): Int {
        return if (a < b) a else b
    }
}
