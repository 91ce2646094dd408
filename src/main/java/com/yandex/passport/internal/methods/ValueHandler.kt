package com.yandex.passport.internal.methods

import android.os.Bundle

/**
 * Reads and writes one value of a method call's bundle under [key].
 */
internal interface ValueHandler<T> {
    val key: String
    fun read(bundle: Bundle): T
    fun write(bundle: Bundle, value: T)
}
