package com.yandex.passport.legacy

import android.os.Parcelable

/**
 * Reads back a value its owner wrote with writeParcelable: the parcelable itself, as the type the
 * reader expects.
 */
object LegacyParcelHelper {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> unwrap(value: Parcelable?): T = value as T
}
