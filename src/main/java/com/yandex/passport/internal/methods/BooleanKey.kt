package com.yandex.passport.internal.methods

import android.os.Bundle

/**
 * Represents a required [Boolean] value; a missing key reads as false.
 */
internal open class BooleanKey(override val key: String) : ValueHandler<Boolean> {
    override fun read(bundle: Bundle): Boolean = bundle.getBoolean(key)
    override fun write(bundle: Bundle, value: Boolean) = bundle.putBoolean(key, value)
}
