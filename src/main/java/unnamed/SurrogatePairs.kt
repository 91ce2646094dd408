package unnamed

/**
 * Checks whether two chars form a UTF-16 surrogate pair.
 */
object SurrogatePairs {
    fun isSurrogatePair(high: Char, low: Char): Boolean = checkSurrogatePair(high, low)

    /**
     * The order is fixed: high must be the high surrogate and low the low one.
     */
    private fun checkSurrogatePair(high: Char, low: Char) = high.isHighSurrogate() && low.isLowSurrogate()
}
