/*
 * A resource qualifier identified only by its region string, which drives both equality and
 * hashing.
 */
package unnamed

class RegionQualifier(val region: String) : ResourceQualifier {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requiring the exact class means an instance of a subclass never equals a
        // RegionQualifier.
        if (other == null || javaClass != other.javaClass) return false
        val that = other as RegionQualifier
        return region == that.region
    }

    override fun hashCode(): Int {
        return region.hashCode()
    }

    override fun toString(): String {
        return "RegionQualifier(region='$region')"
    }
}
