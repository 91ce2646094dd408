/*
 * Formats a map entry as key, hyphen, value: ("k", "v") gives "k-v".
 */
package com.yandex.passport.internal.report.diary

internal object AuthorizationUrlPropertyFormatter : (Map.Entry<String, String>) -> CharSequence {
    override fun invoke(kv: Map.Entry<String, String>) = "${kv.key}-${kv.value}"
}
