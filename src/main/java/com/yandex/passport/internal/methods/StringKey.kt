/*
 * Reads a string stored under its key, failing with IllegalStateException naming the key when it
 * is absent or null.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle

/**
 * Represents a required [String] value.
 */
internal open class StringKey(override val key: String) : ValueHandler<String> {
    override fun read(bundle: Bundle): String = checkNotNull(bundle.getString(key)) { "can't get required string $key" }
    override fun write(bundle: Bundle, value: String) = bundle.putString(key, value)
}
