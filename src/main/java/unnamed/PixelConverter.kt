/*
 * Functional interface with one method, toDp, taking and returning a Float.
 */
package unnamed

fun interface PixelConverter {

    fun toDp(pixels: Float): Float
}
