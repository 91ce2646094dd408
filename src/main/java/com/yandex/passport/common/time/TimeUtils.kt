package com.yandex.passport.common.time

/**
 * The SDK's clock readings, in milliseconds since the epoch.
 */
object TimeUtils {
    fun now(): Long = System.currentTimeMillis()
    fun timeOf(hours: Int): Long = hours * 3_600_000L
}

/** A time already counted in milliseconds, read as milliseconds. */
val Long.millis: Long get() = this
