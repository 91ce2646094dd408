package com.yandex.mob.network

/**
 * Only two outcomes exist; there is no unknown or pending state.
 */
internal enum class MobPing {
    Available,
    Unavailable
}
