package com.yandex.passport.common.time

/**
 * The SDK's clock readings, in milliseconds since the epoch.
 */
object TimeUtils {
    fun now(): Long = System.currentTimeMillis()

    /** The instant [seconds] after the epoch, in milliseconds. */
    fun createTime(seconds: Int): Long = seconds * 1000L

    fun timeOf(hours: Int): Long = hours * 3_600_000L
}

/** A time already counted in milliseconds, read as milliseconds. */
val Long.millis: Long get() = this
