/*
 * Wraps an account uid string in an inline value class with its own type.
 */
package com.yandex.quark.webchat.auth

@JvmInline
value class AccountUid(val rawValue: String)
