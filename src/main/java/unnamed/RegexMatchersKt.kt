/*
 * Adapts java.util.regex matchers and results to Kotlin MatchResult and IntRange values. A failed
 * find or match gives null.
 */
package unnamed

import java.util.regex.MatchResult
import java.util.regex.Matcher

fun findNext(matcher: Matcher, from: Int, sequence: CharSequence): kotlin.text.MatchResult? = matcher.findFrom(from, sequence)

fun matchEntire(matcher: Matcher, sequence: CharSequence): kotlin.text.MatchResult? = matcher.matchWhole(sequence)

fun matchRange(result: MatchResult): IntRange = result.matchRangeOf()

fun groupRange(result: MatchResult, nth: Int): IntRange = result.groupRangeOf(nth)

private fun Matcher.findFrom(from: Int, input: CharSequence): kotlin.text.MatchResult? =
    if (find(from)) MatcherMatchResult(this, input) else null

private fun Matcher.matchWhole(input: CharSequence): kotlin.text.MatchResult? =
    if (matches()) MatcherMatchResult(this, input) else null

/**
 * end() is exclusive, so a match starting at 2 with end 5 gives 2..4.
 */
private fun MatchResult.matchRangeOf(): IntRange =
    start() until end()

/**
 * A group that took no part in the match has start and end -1, which gives an empty range.
 */
private fun MatchResult.groupRangeOf(nth: Int): IntRange =
    start(nth) until end(nth)
