package com.yandex.xplat.common

/** The cross-platform layer's clock: now() is the current time in milliseconds since the epoch. */
class YSDate {
    companion object {
        fun now(): Double = System.currentTimeMillis().toDouble()
    }
}
