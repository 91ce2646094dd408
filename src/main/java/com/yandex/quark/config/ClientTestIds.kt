/*
 * Wraps a single header string in an immutable data class.
 */
package com.yandex.quark.config

public data class ClientTestIds internal constructor(
    val header: String
)
