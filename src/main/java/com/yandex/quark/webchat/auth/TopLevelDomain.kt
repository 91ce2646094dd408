/*
 * Wraps a top-level domain string in an inline value class with its own type.
 */
package com.yandex.quark.webchat.auth

@JvmInline
value class TopLevelDomain(val rawValue: String)
