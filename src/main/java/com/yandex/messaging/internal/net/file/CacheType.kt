/*
 * Pairs each cache kind with a fixed integer size value.
 */
package com.yandex.messaging.internal.net.file

enum class CacheType(val cacheSize: Int) {
    RAW(64_000),
    IMAGE(100),
    VOICE(200)
}
