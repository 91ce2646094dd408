/*
 * A serializable amount of time stored as a count plus its unit, milliseconds by default.
 */
package com.yandex.quark.chrono

import java.util.concurrent.TimeUnit

import kotlinx.serialization.Serializable

@Serializable
public data class Time internal constructor(val time: Long, val timeUnit: TimeUnit = TimeUnit.MILLISECONDS)
