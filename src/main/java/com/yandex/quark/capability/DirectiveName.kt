/*
 * Wraps a directive name string as a distinct type.
 */
package com.yandex.quark.capability

@JvmInline
public value class DirectiveName(public val rawValue: String)
