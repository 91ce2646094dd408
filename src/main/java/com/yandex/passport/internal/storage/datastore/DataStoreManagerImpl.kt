/*
 * Implements those operations over a preferences DataStore. Reads take the current snapshot from
 * its data flow, while writes and deletes go through edit transactions.
 */
package com.yandex.passport.internal.storage.datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

internal class DataStoreManagerImpl(
    private val dataStore: DataStore<Preferences>
) : DataStoreManager {

    private val dataFlow = dataStore.data

    override suspend fun <T> getPreference(
        preferenceEntry: PreferenceRequest<T>
    ): T {
        // Takes only the first emission, which is the current snapshot. A missing key yields
        // defaultValue, so after deletePreference the default is returned again.
        val value = dataFlow.first()[preferenceEntry.key] ?: preferenceEntry.defaultValue
        return value
    }

    override suspend fun <T> deletePreference(key: Preferences.Key<T>) {
        dataStore.edit {
            it.remove(key)
        }
    }

    override suspend fun <T> editPreference(key: Preferences.Key<T>, newValue: T) {
        dataStore.edit { preferences ->
            preferences[key] = newValue
        }
    }
}
