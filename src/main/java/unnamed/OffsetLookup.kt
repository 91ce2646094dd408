/*
 * Two lookups that each map an offset from a given source to a Long.
 */
package unnamed

interface OffsetLookup {

    fun resolveStart(offset: Long, source: Int): Long

    fun resolveEnd(offset: Long, source: Int): Long
}
