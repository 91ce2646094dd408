package com.yandex.passport.legacy

/**
 * Argument checks of the SDK's older code.
 */
object Preconditions {
    @JvmStatic
    fun <T> checkNotNull(value: T?): T = value ?: throw NullPointerException()
}
