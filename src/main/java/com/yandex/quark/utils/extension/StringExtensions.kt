/*
 * Returns characters startIndex through endIndex inclusive, so "abcd".substringInclusive(1, 2)
 * gives "bc".
 */
package com.yandex.quark.utils.extension

fun String.substringInclusive(startIndex: Int, endIndex: Int): String {
    // Bad bounds throw IllegalArgumentException.
    if (startIndex < 0 || endIndex >= length || startIndex > endIndex) {
        throw IllegalArgumentException("Invalid startIndex or endIndex")
    }

    return substring(startIndex, endIndex + 1)
}
