/*
 * Supplies a list of header name and value pairs.
 */
package com.yandex.passport.data.network.core

import kotlin.Pair

interface HeadersProvider {
    val headers: List<Pair<String, String>>
}
