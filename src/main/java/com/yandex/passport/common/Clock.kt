package com.yandex.passport.common

/**
 * The wall clock; tests may hand in another.
 */
open class Clock : Environment2 {
    override fun currentTimeMillis(): Long = System.currentTimeMillis()

    fun now(): Long = currentTimeMillis()
}
