/*
 * Function object that turns a map entry into a key-to-value Pair.
 */
package com.yandex.passport.sloth.url

internal object EntryToPair : (Map.Entry<String, String>) -> Pair<String, String> {
    override fun invoke(entry: Map.Entry<String, String>) = entry.key to entry.value
}
