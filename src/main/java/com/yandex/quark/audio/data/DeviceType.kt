/*
 * Typed wrapper around an integer device identifier, inlined where possible.
 */
package com.yandex.quark.audio.data

@JvmInline
public value class DeviceType(public val id: Int)
