/*
 * Predicate that keeps pairs whose value has a non-whitespace character; the key is ignored.
 */
package com.yandex.passport.sloth.url

internal object NonBlankPairFilter : (Pair<String, String>) -> Boolean {
    override fun invoke(pair: Pair<String, String>) = pair.second.isNotBlank()
}
