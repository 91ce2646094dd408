/*
 * Exposes integer minimum and maximum X and Y coordinates as read-only properties.
 */
package unnamed

interface IntBounds {
    val minX: Int
    val minY: Int
    val maxX: Int
    val maxY: Int
}
