package com.yandex.passport.internal.flags.experiments

import android.content.Context
import android.content.SharedPreferences

/**
 * The experiment flag values last received for this device, by flag key.
 */
class ExperimentsHolder(private val storage: SharedPreferences) {

    val keys: Set<String>
        get() = storage.all.keys

    operator fun get(key: String): String? = storage.getString(key, null)

    companion object {
        fun from(context: Context): SharedPreferences =
            context.getSharedPreferences("passport_experiments", Context.MODE_PRIVATE)
    }
}
