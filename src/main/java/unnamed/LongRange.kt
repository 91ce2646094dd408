/*
 * Closed range of Long values with step 1, exposing first and last as start and endInclusive; a
 * start greater than the end makes it empty.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package unnamed

class LongRange(start: Long, endInclusive: Long) : LongProgression(start, endInclusive, 1), ClosedRange<Long> {

    override val start: Long get() = first
    override val endInclusive: Long get() = last

    override fun isEmpty(): Boolean = first > last

    override fun contains(value: Long): Boolean = first <= value && value <= last

    /**
     * All empty ranges are equal to each other, whatever their bounds, and all of them hash to -1.
     */
    override fun equals(other: Any?): Boolean =
        other is LongRange && (isEmpty() && other.isEmpty() ||
                first == other.first && last == other.last)

    override fun hashCode(): Int =
        if (isEmpty()) -1
        else (31 * (first xor (first ushr 32)) + (last xor (last ushr 32))).toInt()

    override fun toString(): String = "$first..$last"

    companion object {
        /**
         * An empty range of values of type Long.
         */
        public val EMPTY: LongRange = LongRange(1, 0)
    }
}
