/*
 * Describes one match's text, groups and range; next() returns the following match or null.
 */
package unnamed

internal interface PatternMatch {

    val value: String

    val groups: List<String>

    val range: IntRange

    val matchHolder: MatchWrapper
        get() = MatchWrapper(this)

    fun next(): PatternMatch?

    class MatchWrapper(val match: PatternMatch)
}
