package com.yandex.passport.internal.flags.experiments

import android.content.Context
import android.content.SharedPreferences

/**
 * The flag values fixed for the current session: once [update] has collected them, flags are read
 * from this snapshot only, so a value does not change in the middle of a session.
 */
class ExperimentsCurrentSession(private val storage: SharedPreferences) {

    @Volatile
    var isActive: Boolean = false
        private set

    operator fun get(key: String): String? = storage.getString(key, null)

    fun update(values: Map<String, String>) {
        storage.edit().clear().apply { values.forEach { (key, value) -> putString(key, value) } }.apply()
        isActive = true
    }

    companion object {
        fun from(context: Context): SharedPreferences =
            context.getSharedPreferences("passport_experiments_session", Context.MODE_PRIVATE)
    }
}
