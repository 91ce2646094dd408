/*
 * Wraps a Long identifier in an inline class, so it cannot be confused with other Long values.
 */
package com.yandex.passport.api

@JvmInline
value class Identity(
    val value: Long
)
