/*
 * Every setter writes with apply, so readers see the change at once while it reaches disk later.
 * Per-account values share this one file, each under a global key name plus "/" and the account's
 * stored form "environment:value". The current account's uid uses that same form, and the inner
 * classes work through the outer preferences object.
 */
package com.yandex.passport.internal.storage

import android.content.Context
import android.content.SharedPreferences
import com.yandex.passport.internal.entities.Uid

/**
 * The SDK's own settings in the app's SharedPreferences: the current account, the versions the
 * SSO and push registration last ran for, and per-account flags.
 */
class PreferenceStorage(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /**
     * Reads 0 until a value has been set.
     */
    var lastSsoVersionCode: Int
        get() = preferences.getInt(KEY_LAST_SSO_VERSION_CODE, 0)
        set(value) = preferences.edit().putInt(KEY_LAST_SSO_VERSION_CODE, value).apply()

    var lastPushRegistrationVersion: String?
        get() = preferences.getString(KEY_LAST_PUSH_REGISTRATION_VERSION, null)
        set(value) = preferences.edit().putString(KEY_LAST_PUSH_REGISTRATION_VERSION, value).apply()

    /**
     * Set once auto-login has been turned off for every account (after a logout).
     */
    var isAutoLoginDisabled: Boolean
        get() = preferences.getBoolean(KEY_AUTO_LOGIN_DISABLED, false)
        set(value) = preferences.edit().putBoolean(KEY_AUTO_LOGIN_DISABLED, value).apply()

    /**
     * A stored value that does not parse gives null, the same as no value.
     */
    fun getCurrentAccountUid(): Uid? = preferences.getString(KEY_CURRENT_ACCOUNT_UID, null)?.let { parseUid(it) }

    /**
     * Putting null, as a null uid does, removes the key in SharedPreferences.
     */
    fun setCurrentAccountUid(uid: Uid?) =
        preferences.edit().putString(KEY_CURRENT_ACCOUNT_UID, uid?.let { stored(it) }).apply()

    fun getCurrentAccountLogin(): String? = preferences.getString(KEY_CURRENT_ACCOUNT_LOGIN, null)

    fun setCurrentAccountLogin(login: String?) =
        preferences.edit().putString(KEY_CURRENT_ACCOUNT_LOGIN, login).apply()

    fun getAccountPreferences(uid: Uid) = AccountPreferences(uid)

    inner class AccountPreferences(uid: Uid) {
        // Reuses the global flag's key name, extended with "/" and the stored uid, so this
        // per-account flag is kept apart from the global one.
        private val key = KEY_AUTO_LOGIN_DISABLED + "/" + stored(uid)

        var isAutoLoginDisabled: Boolean
            get() = preferences.getBoolean(key, false)
            set(value) = preferences.edit().putBoolean(key, value).apply()

        private val pushKey = KEY_PUSH_SUBSCRIBED + "/" + stored(uid)

        /** Set once the SDK has scheduled this account's push subscription. */
        var isPushSubscribed: Boolean
            get() = preferences.getBoolean(pushKey, false)
            set(value) = preferences.edit().putBoolean(pushKey, value).apply()
    }

    /** The times (ms since the epoch) the account was synced on request, to limit syncs a day. */
    fun syncTimestamps(uid: Uid) = SyncTimestamps(KEY_SYNC_TIMESTAMPS + "/" + stored(uid))

    inner class SyncTimestamps(private val key: String) {
        // Values are stored comma-joined, and pieces that do not parse as Long are dropped, so
        // "1,x,3" reads as [1, 3] and a missing key reads as empty.
        fun get(): List<Long> = preferences.getString(key, null)?.split(',')?.mapNotNull { it.toLongOrNull() }.orEmpty()

        // An empty list stores an empty string, which reads back as an empty list.
        fun set(value: List<Long>) = preferences.edit().putString(key, value.joinToString(",")).apply()
    }

    /**
     * For example, environment integer 1 and uid 42 give "1:42".
     */
    private fun stored(uid: Uid) = "${uid.environment.integer}:${uid.value}"

    private fun parseUid(value: String): Uid? {
        // If either half fails to parse as a number, the result is null rather than an exception.
        val environment = value.substringBefore(':').toIntOrNull() ?: return null
        val id = value.substringAfter(':').toLongOrNull() ?: return null
        return Uid.create(com.yandex.passport.internal.Environment.from(environment), id)
    }

    private companion object {
        const val PREFERENCES_NAME = "passport_preferences"
        const val KEY_LAST_SSO_VERSION_CODE = "lastSsoVersionCode"
        const val KEY_LAST_PUSH_REGISTRATION_VERSION = "lastPushRegistrationVersion"
        const val KEY_CURRENT_ACCOUNT_UID = "currentAccountUid"
        const val KEY_CURRENT_ACCOUNT_LOGIN = "currentAccountLogin"
        const val KEY_AUTO_LOGIN_DISABLED = "autoLoginDisabled"
        const val KEY_PUSH_SUBSCRIBED = "pushSubscribed"
        const val KEY_SYNC_TIMESTAMPS = "syncTimestamps"
    }
}
