/*
 * Wraps a capability source string as a distinct type.
 */
package com.yandex.quark.capability

@JvmInline
public value class CapabilitySource(public val rawValue: String)
