package com.yandex.messaging.core.net.entities

/** The search ranking experiment a request names: the flag's key and its value. */
class Ranking private constructor(@JvmField val key: String, @JvmField val value: String) {
    companion object {
        @JvmStatic
        fun create(key: String, value: String) = Ranking(key, value)
    }
}
