/*
 * Writes an enum as its ordinal Int and reads it back by finding the constant with that ordinal,
 * so reordering the constants changes what stored values mean.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import kotlin.reflect.KClass

/**
 * Represents a required enum value. Uses enum ordinal for serialization.
 */
internal open class EnumKey<T : Enum<T>>(override val key: String, private val klass: KClass<T>) : ValueHandler<T> {
    override fun read(bundle: Bundle): T {
        // Bundle.getInt yields 0 for an absent key, so a missing entry reads as the first
        // constant.
        val ordinal = bundle.getInt(key)
        val values = klass.java.enumConstants
        // An ordinal past the last constant, such as 5 for a three-constant enum, throws
        // IllegalStateException.
        return checkNotNull(values?.find { it.ordinal == ordinal }) { "can't get required enum $key" }
    }

    override fun write(bundle: Bundle, value: T) {
        bundle.putInt(key, value.ordinal)
    }
}
