/*
 * Counts votes. A majority means strictly more than half: 3 of 5 counts, 2 of 4 does not.
 */
package unnamed

internal data class VotesBasket(
    internal var votesFor: Int = 0,
    internal var totalVotes: Int = 0
) {

    private val _hasVotes: Boolean get() = totalVotes > 0

    fun hasMajority(): Boolean = _hasVotes && votesFor * 2 > totalVotes

    fun reset() {
        votesFor = 0
        totalVotes = 0
    }
}
