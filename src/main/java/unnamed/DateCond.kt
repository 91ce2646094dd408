/*
 * Value holder for a millisecond date range plus an ignore flag, with equality, hashing and string
 * form written out over all three fields.
 */
package unnamed

/**
 * Date condition
 */
class DateCond(
    /**
     * Start date limit (long)
     */
    val minMs: Long,
    /**
     * End date limit (long)
     */
    val maxMs: Long,
    /**
     * Whether condition should be ignored
     */
    val ignore: Boolean
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Only another DateCond can be equal, and then only when minMs, maxMs and ignore all
        // match.
        if (other !is DateCond) return false
        if (minMs != other.minMs) return false
        if (maxMs != other.maxMs) return false
        if (ignore != other.ignore) return false
        return true
    }

    override fun hashCode(): Int {
        // Combines the three field hashes as (minMs hash times 31 plus maxMs hash) times 31 plus
        // ignore hash, so equal conditions always hash alike.
        var r = minMs.hashCode()
        r = 31 * r + maxMs.hashCode()
        r = 31 * r + ignore.hashCode()
        return r
    }

    override fun toString(): String {
        return "DateCond(minMs=$minMs, maxMs=$maxMs, ignore=$ignore)"
    }
}
