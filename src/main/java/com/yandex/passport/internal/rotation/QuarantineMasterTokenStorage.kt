/*
 * Keeps the quarantine as one JSON array string under a single key of a private preferences file.
 * The add and remove calls each read the whole list, change it and write it back; both are
 * synchronized on this object so concurrent changes do not overwrite each other, while getList
 * takes no lock.
 */
package com.yandex.passport.internal.rotation

import android.content.Context
import com.yandex.passport.internal.Environment
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.report.reporters.MasterTokenReporter
import org.json.JSONArray
import org.json.JSONObject

/**
 * Master tokens replaced by a rotation and not yet revoked on the backend, kept across restarts so
 * that a revocation that failed can be tried again.
 */
internal class QuarantineMasterTokenStorage(
    context: Context,
    private val reporter: MasterTokenReporter,
) {
    private val preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE)

    /** An old master token of the account [uid]. */
    data class QuarantinedToken(val masterToken: String, val uid: Uid)

    @Synchronized
    fun add(token: QuarantinedToken) {
        // There is no duplicate check: an equal token added twice is stored twice, and remove then
        // drops only the first copy, because Kotlin's list minus removes a single occurrence.
        save(getList() + token)
        reporter.reportTokenQuarantined(token)
    }

    @Synchronized
    fun remove(token: QuarantinedToken) = save(getList() - token)

    fun getList(): List<QuarantinedToken> {
        // A missing key returns an empty list early and skips the list report.
        val array = JSONArray(preferences.getString(KEY_TOKENS, null) ?: return emptyList())
        val list = (0 until array.length()).map { array.getJSONObject(it) }.map {
            QuarantinedToken(it.getString("master_token"), Uid.create(Environment.from(it.getInt("environment")), it.getLong("uid")))
        }
        reporter.reportTokenList(list)
        return list
    }

    private fun save(list: List<QuarantinedToken>) {
        // An empty list removes the key instead of storing an empty array, so getList then finds
        // no key.
        if (list.isEmpty()) {
            preferences.edit().remove(KEY_TOKENS).apply()
            reporter.reportQuarantineCleared()
            return
        }
        val array = JSONArray(list.map {
            JSONObject().put("master_token", it.masterToken).put("environment", it.uid.environment.integer).put("uid", it.uid.value)
        })
        preferences.edit().putString(KEY_TOKENS, array.toString()).apply()
    }

    private companion object {
        const val PREFERENCES_NAME = "passport_master_token_quarantine"
        const val KEY_TOKENS = "tokens"
    }
}
