/*
 * Treats a point as inside when its quadkey at the fixed detail level is one of the stored keys.
 */
package unnamed

data class QuadKeyRegion(
    private val quadKeys: Set<String>,
    private val detail: Int
) : GeoRegionChecker {
    override fun isWithin(latDegrees: Double, lonDegrees: Double): Boolean {
        val quadKey = QuadKeyUtils.toQuadKey(latDegrees, lonDegrees, detail, false)
        return quadKey in quadKeys
    }
}
