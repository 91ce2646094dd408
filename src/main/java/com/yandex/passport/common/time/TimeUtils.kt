package com.yandex.passport.common.time

/**
 * The SDK's clock readings, in milliseconds since the epoch.
 */
object TimeUtils {
    fun now(): Long = System.currentTimeMillis()

    /** The instant [seconds] after the epoch, in milliseconds. */
    fun createTime(seconds: Int): Long = seconds * 1000L

    fun timeOf(hours: Int): Long = hours * 3_600_000L

    /** A span of [hours], [minutes], [seconds] and [millis], in milliseconds. */
    fun createTime(hours: Int, minutes: Int, seconds: Int, millis: Int): Long =
        ((hours * 60L + minutes) * 60L + seconds) * 1000L + millis

    /** A time counted in milliseconds, read as milliseconds. */
    fun toMillis(time: Long): Long = time
}

/** A time already counted in milliseconds, read as milliseconds. */
val Long.millis: Long get() = this
