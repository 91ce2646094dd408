/*
 * Typed wrapper for a device validation string, inlined by the compiler where possible.
 */
package com.yandex.quark.antirobot

@JvmInline
public value class DeviceValidationToken(public val rawValue: String)
