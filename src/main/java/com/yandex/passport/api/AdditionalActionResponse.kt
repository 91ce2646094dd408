/*
 * Wraps a raw response string in an inline class, so it cannot be mixed up with other strings.
 */
package com.yandex.passport.api

@JvmInline
value class AdditionalActionResponse(
    val rawValue: String,
)
