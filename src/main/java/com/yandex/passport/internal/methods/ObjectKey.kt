package com.yandex.passport.internal.methods

import android.os.Bundle
import android.os.Parcelable

/**
 * Represents a [Parcelable] value. With [classLoaderRequired] the bundle reads with this SDK's
 * class loader, as values sent from another process need.
 */
internal open class ObjectKey<T : Parcelable>(
    override val key: String,
    private val classLoaderRequired: Boolean = false,
) : ValueHandler<T> {
    override fun read(bundle: Bundle): T {
        if (classLoaderRequired) bundle.classLoader = ObjectKey::class.java.classLoader
        @Suppress("DEPRECATION")
        return checkNotNull(bundle.getParcelable(key)) { "can't get required parcelable $key" }
    }

    override fun write(bundle: Bundle, value: T) = bundle.putParcelable(key, value)
}
