package com.yandex.passport.common

/**
 * The time source the SDK's stores read (the module's time provider is a [Clock]).
 */
interface CurrentTimeProvider {
    fun currentTimeMillis(): Long
}
