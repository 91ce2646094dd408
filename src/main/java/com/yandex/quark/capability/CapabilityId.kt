/*
 * Wraps a capability identifier string as a distinct type.
 */
package com.yandex.quark.capability

@JvmInline
public value class CapabilityId(public val rawValue: String)
