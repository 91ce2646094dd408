package unnamed

/**
 * The visible part of a drive map as four corner points, in order around the quad.
 */
data class VisibleQuad(
    val topLeft: GeoPoint2,
    val topRight: GeoPoint2,
    val bottomRight: GeoPoint2,
    val bottomLeft: GeoPoint2,
)
