/*
 * Holds a matched substring together with its inclusive index range.
 */
package unnamed

data class MatchGroup(
    val value: String,
    val range: InclusiveIntRange
)
