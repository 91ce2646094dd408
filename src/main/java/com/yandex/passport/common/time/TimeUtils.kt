package com.yandex.passport.common.time

/**
 * The SDK's clock readings, in milliseconds since the epoch.
 */
object TimeUtils {
    fun now(): Long = System.currentTimeMillis()
}
