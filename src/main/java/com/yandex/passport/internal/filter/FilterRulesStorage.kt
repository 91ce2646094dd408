/*
 * Stores a map of parameter rules as one JSON string in a Preferences DataStore and reads it back.
 * A write turns each ParameterRule into a SerializedRule that fills include or exclude according
 * to its sign, then encodes the map with FilterRulesSerializer. A read decodes the string and
 * rebuilds each rule from whichever field is set. An absent key reads as an empty map, and
 * clearing removes the key.
 */
package com.yandex.passport.internal.filter

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.emptyPreferences
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.yandex.passport.data.models.ParameterRule
import com.yandex.passport.internal.report.reporters.StorageReporter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.serialization.json.Json

internal class FilterRulesStorage(
    private val context: Context,
    private val storageReporter: StorageReporter,
) {
    // A corrupted store is reported and replaced with empty preferences.
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(
        name = logTag,
        corruptionHandler = ReplaceFileCorruptionHandler {
            storageReporter.reportStorage(logTag)
            emptyPreferences()
        }
    )

    private fun parseRules(string: String): Map<String, ParameterRule> =
        Json.decodeFromString(FilterRulesSerializer, string)
            .mapValues { it.value.toParameterRule() }

    /**
     * Include wins: a rule with both fields set becomes INCLUDE, and a rule with neither set
     * throws on exclude!!.
     */
    private fun SerializedRule.toParameterRule(): ParameterRule = if (include != null)
        ParameterRule(ParameterRule.Sign.INCLUDE, include!!)
    else
        ParameterRule(ParameterRule.Sign.EXCLUDE, exclude!!)

    private fun ParameterRule.toSerialized() =
        if (sign == ParameterRule.Sign.INCLUDE)
            SerializedRule(include = value)
        else
            SerializedRule(exclude = value)

    suspend fun clearFilterRules() {
        context.dataStore.edit {
            it.remove(filterRulesKey)
        }
    }

    /**
     * Only the first emitted snapshot is taken, so the call returns the current rules once instead
     * of observing later changes.
     */
    suspend fun getFilterRules(): Map<String, ParameterRule> =
        context.dataStore.data.map {
            val parametersJson = it[filterRulesKey]

            if (parametersJson != null) {
                parseRules(parametersJson)
            } else {
                mapOf()
            }
        }.first()

    suspend fun setFilterRules(parameters: Map<String, ParameterRule>) {
        // The whole map is re-encoded and replaces the stored string, so rules missing from
        // parameters are dropped.
        context.dataStore.edit { prefs ->
            val serialized = parameters.mapValues { it.value.toSerialized() }
            prefs[filterRulesKey] = Json.encodeToString(FilterRulesSerializer, serialized)
        }
    }

    private companion object {
        /**
         * Also used as the DataStore file name and as the tag reported when the file is corrupted.
         */
        val logTag = "FilterRulesStorage"
        val filterRulesKey = stringPreferencesKey("filter_rules")
    }
}
