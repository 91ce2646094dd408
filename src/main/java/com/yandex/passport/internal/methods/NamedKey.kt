package com.yandex.passport.internal.methods

import android.os.Bundle

/**
 * Represents an optional [String] value: absent reads as null.
 */
internal open class NamedKey(override val key: String) : ValueHandler<String?> {
    override fun read(bundle: Bundle): String? = bundle.getString(key)
    override fun write(bundle: Bundle, value: String?) = bundle.putString(key, value)
}
