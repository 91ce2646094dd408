package unnamed

import java.util.regex.Matcher
import kotlin.text.MatchGroup

/**
 * A match found by [matcher] in [input] (written from its callers in RegexMatchersKt, the stdlib's own
 * matcher-backed result): its range, text and groups are read from the matcher, and [next] finds the
 * following match.
 */
class MatcherMatchResult(private val matcher: Matcher, private val input: CharSequence) : MatchResult {
    override val range: IntRange
        get() = matchRange(matcher)

    override val value: String
        get() = matcher.group()

    override val groups: MatchGroupCollection = object : MatchNamedGroupCollection, AbstractCollection<MatchGroup?>() {
        override val size: Int
            get() = matcher.groupCount() + 1

        override fun isEmpty(): Boolean = false

        override fun iterator(): Iterator<MatchGroup?> = (0 until size).asSequence().map { this[it] }.iterator()

        override fun get(index: Int): MatchGroup? {
            val range = groupRange(matcher, index)
            return if (range.first >= 0) MatchGroup(matcher.group(index), range) else null
        }

        override fun get(name: String): MatchGroup? {
            val start = matcher.start(name)
            return if (start >= 0) MatchGroup(matcher.group(name), start until matcher.end(name)) else null
        }
    }

    override val groupValues: List<String> = object : AbstractList<String>() {
        override val size: Int
            get() = groups.size

        override fun get(index: Int): String = matcher.group(index) ?: ""
    }

    override fun next(): MatchResult? {
        // An empty match moves on by one character, so the search cannot stay in place.
        val nextIndex = matcher.end() + if (matcher.end() == matcher.start()) 1 else 0
        return if (nextIndex <= input.length) findNext(matcher.pattern().matcher(input), nextIndex, input) else null
    }
}
