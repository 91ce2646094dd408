package com.yandex.passport.internal.methods

import android.os.Bundle
import java.io.Serializable

/**
 * Represents a required list of [Serializable] values (an enum's constants among them), stored as
 * one serializable list.
 */
internal open class ListKey<T : Serializable>(override val key: String) : ValueHandler<List<T>> {
    override fun read(bundle: Bundle): List<T> {
        @Suppress("DEPRECATION", "UNCHECKED_CAST")
        return checkNotNull(bundle.getSerializable(key) as? ArrayList<T>) { "can't get required list $key" }
    }

    override fun write(bundle: Bundle, value: List<T>) = bundle.putSerializable(key, ArrayList(value))
}
