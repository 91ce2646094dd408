/*
 * Wraps a directive handler name string as a distinct type.
 */
package com.yandex.quark.capability

@JvmInline
public value class DirectiveHandlerName(public val rawValue: String)
