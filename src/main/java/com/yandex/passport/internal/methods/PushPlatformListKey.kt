/*
 * Stores a list of PushPlatform values under "push_platforms" as a list of their constant names
 * and parses them back with valueOf, keeping order and duplicates.
 */
package com.yandex.passport.internal.methods

import android.os.Bundle
import android.os.ParcelFormatException
import com.yandex.passport.api.PushPlatform

internal object PushPlatformListKey : ValueHandler<List<PushPlatform>> {
    override val key: String = "push_platforms"

    override fun read(bundle: Bundle): List<PushPlatform> {
        // A missing list throws ParcelFormatException rather than reading as empty.
        val names = bundle.getStringArrayList(key)
            ?: throw ParcelFormatException("Missing ${PushPlatform::class.java.simpleName} list in bundle")

        return names.map {
            try {
                PushPlatform.valueOf(it)
            } catch (e: IllegalArgumentException) {
                // Any name without a matching constant becomes a ParcelFormatException that names
                // it.
                throw ParcelFormatException("Invalid ${PushPlatform::class.java.simpleName} value: $it")
            }
        }
    }

    override fun write(bundle: Bundle, value: List<PushPlatform>) {
        // putStringArrayList takes an ArrayList, so the mapped names are copied into one; an empty
        // list writes and reads back as empty.
        bundle.putStringArrayList(key, ArrayList(value.map { it.name }))
    }
}
