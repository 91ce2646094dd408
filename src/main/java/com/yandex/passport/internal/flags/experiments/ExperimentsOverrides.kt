package com.yandex.passport.internal.flags.experiments

import android.content.Context
import android.content.SharedPreferences

/**
 * Flag values set on this device by hand (the experiments debug screen). They win over the values
 * the experiments holder keeps. A null value removes the override.
 */
class ExperimentsOverrides(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences("passport_experiments_overrides", Context.MODE_PRIVATE)

    val keys: Set<String>
        get() = preferences.all.keys

    operator fun get(key: String): String? = preferences.getString(key, null)

    fun put(key: String, value: String?) {
        preferences.edit().apply { if (value == null) remove(key) else putString(key, value) }.apply()
    }

    fun isOverridden(key: String): Boolean = preferences.contains(key)

    fun clear() {
        preferences.edit().clear().apply()
    }
}
