/*
 * Closed integer range with step 1, built on IntProgression. Any two empty ranges are equal and
 * hash to -1, and Factory.empty is 1..0.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")
package unnamed

class InclusiveIntRange(start: Int, endInclusive: Int) : IntProgression(start, endInclusive, 1), ClosedRange<Int> {

    override val endInclusive: Int
        get() = last

    override val start: Int
        get() = first

    override fun equals(other: Any?): Boolean {
        return other is InclusiveIntRange
                && ((isEmpty() && other.isEmpty())
                || (first == other.first
                && last == other.last))
    }

    override fun hashCode(): Int {
        // A non-empty range hashes as 31 * first + last, so 2..5 gives 67.
        return if (isEmpty()) -1 else (31 * first + last)
    }

    override fun isEmpty(): Boolean {
        return first > last
    }

    override fun contains(value: Int): Boolean {
        return first <= value && value <= last
    }

    override fun toString(): String {
        return "$first..$last"
    }

    companion object Factory {
        val empty = InclusiveIntRange(1, 0)
    }
}
