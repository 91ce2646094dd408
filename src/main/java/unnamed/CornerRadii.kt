/*
 * Picks corner radii for an item by its position. Each corner gets the small radius unless the
 * corner count assigned that corner to the item's position; then it gets the stored radius, capped
 * at bareRadii. Until setCornerCount runs, every assigned position is -1, so no item gets one.
 */
package unnamed

import kotlin.math.min

class CornerRadii(private val smallRadii: Int, private val bareRadii: Int) {
    private var count = 0
    private var radii = Corners(bareRadii, bareRadii, bareRadii, bareRadii)
    private var countRadii = Corners(-1, -1, -1, -1)

    /**
     * Returns the radii for the item at [pos]: small radii everywhere, except the corners
     * that [setCornerCount] assigned to this position, which get the bare radii.
     */
    fun radiiFor(pos: Int, isMirrored: Boolean): Corners {
        val result = Corners(smallRadii, smallRadii, smallRadii, smallRadii)
        val countRadiiMirrored: Corners = if (isMirrored) countRadii.flipHorizontal() else countRadii
        // With bareRadii 16 and radii.topLeft 24, a matching item gets 16; a smaller stored value
        // is kept as it is.
        if (pos == countRadiiMirrored.topLeft) result.topLeft = min(this.radii.topLeft, bareRadii)
        if (pos == countRadiiMirrored.topRight) result.topRight = min(this.radii.topRight, bareRadii)
        if (pos == countRadiiMirrored.bottomRight) result.bottomRight = min(this.radii.bottomRight, bareRadii)
        if (pos == countRadiiMirrored.bottomLeft) result.bottomLeft = min(this.radii.bottomLeft, bareRadii)

        return result
    }

    fun setCornerCount(count: Int) {
        this.count = count

        // For count 3, position 0 takes both top corners, position 2 the bottom right and position
        // 1 the bottom left; counts outside 1 to 10 reuse the mapping for 10.
        countRadii = when (count) {
            1 -> Corners(0, 0, 0, 0)
            2 -> Corners(0, 1, 1, 0)
            3 -> Corners(0, 0, 2, 1)
            4 -> Corners(0, 1, 3, 2)
            5 -> Corners(0, 1, 4, 0)
            6 -> Corners(0, 2, 5, 3)
            7 -> Corners(0, 1, 6, 4)
            8 -> Corners(0, 1, 7, 5)
            9 -> Corners(0, 2, 8, 6)
            10 -> Corners(0, 1, 9, 7)
            else -> Corners(0, 1, 9, 7)
        }
    }

    fun setRadii(radii: Corners) {
        this.radii = radii
    }
}
