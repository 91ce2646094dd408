/*
 * Stores an Int under key; an absent key reads back as 0, indistinguishable from a stored 0.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

/**
 * Represents a required [Int] value.
 */
internal open class IntKey(override val key: String) : ValueHandler<Int> {
    override fun read(bundle: Bundle): Int = bundle.getInt(key)
    override fun write(bundle: Bundle, value: Int) = bundle.putInt(key, value)
}
