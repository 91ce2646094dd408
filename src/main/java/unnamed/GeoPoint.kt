package unnamed

/**
 * The constructor is private, so callers cannot build a point directly.
 */
internal data class GeoPoint private constructor(
    val latitude: Double,
    val longitude: Double
)
