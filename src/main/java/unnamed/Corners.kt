/*
 * Holds four corner values. flipHorizontal swaps left and right, so (1, 2, 3, 4) becomes (2, 1, 4,
 * 3).
 */
package unnamed

data class Corners(
    var topLeft: Int, var topRight: Int, var bottomRight: Int, var bottomLeft: Int
) {
    fun flipHorizontal(): Corners {
        return Corners(topRight, topLeft, bottomLeft, bottomRight)
    }
}
