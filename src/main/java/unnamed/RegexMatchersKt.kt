package unnamed

import java.util.regex.MatchResult
import java.util.regex.Matcher

fun findNext(matcher: Matcher, from: Int, sequence: CharSequence): jG2? = matcher.findFrom(from, sequence)

fun matchEntire(matcher: Matcher, sequence: CharSequence): jG2? = matcher.matchWhole(sequence)

fun matchRange(result: MatchResult): bb2 = result.matchRangeOf()

fun groupRange(result: MatchResult, nth: Int): bb2 = result.groupRangeOf(nth)

/**
 * find(from) resets the matcher first and throws when from is outside the input. Returns null when
 * nothing matches.
 */
private fun Matcher.findFrom(from: Int, input: CharSequence): jG2? =
    if (find(from)) lG2(this, input) else null

/**
 * The whole input must match, not just some part of it.
 */
private fun Matcher.matchWhole(input: CharSequence): jG2? =
    if (matches()) lG2(this, input) else null

private fun MatchResult.matchRangeOf(): bb2 =
    gZ3.x(start(), end())

/**
 * A group that took no part in the match gives -1 for both start and end.
 */
private fun MatchResult.groupRangeOf(nth: Int): bb2 =
    gZ3.x(start(nth), end(nth))
