package com.yandex.passport.common

/**
 * The wall clock; tests may hand in another.
 */
open class Clock : CurrentTimeProvider {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()

    fun now(): Long = currentTimeMillis()
}
