/*
 * Turns a pair's value into a string, with null becoming an empty string.
 */
package com.yandex.passport.sloth.url

internal object PairValueToString : (Pair<String, *>) -> Pair<String, String> {
    override fun invoke(pair: Pair<String, *>) = pair.first to (pair.second?.toString() ?: "")
}
