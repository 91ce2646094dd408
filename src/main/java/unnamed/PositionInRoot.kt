/*
 * Combines the point's x and y into one Long via PointerOffset.of.
 */
package unnamed

val Coordinates.positionInRoot: Long
    get() = PointerOffset.of(this.point.x, this.point.y)
