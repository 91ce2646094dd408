package unnamed

/**
 * Represents a range of values of the [Char] type.
 */
public class CharRange(
        override val start: Char,
        override val endInclusive: Char
    ) : CharProgression(start, endInclusive, 1), ClosedRange<Char> {

    override fun isEmpty(): Boolean = first > last

    override fun equals(other: Any?): Boolean =
        other is CharRange && (isEmpty() && other.isEmpty() ||
                             first == other.first && last == other.last)

    /**
     * All empty ranges hash to -1 to agree with equals, where any two empty ranges are equal. For
     * example, 'a'..'b' hashes to 31*97+98 = 3105.
     */
    override fun hashCode(): Int =
        if (isEmpty()) -1 else (31 * first.code + last.code)

    override fun toString(): String = "$first..$last"

    public companion object {
        /** An empty range of values of type Char. */
        public val EMPTY: CharRange = CharRange('\u0001', '\u0000')
    }
}
