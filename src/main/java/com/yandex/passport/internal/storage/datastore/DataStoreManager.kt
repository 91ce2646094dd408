/*
 * Declares suspending read, delete and write operations on typed preference keys, where each read
 * carries its own default value.
 */
package com.yandex.passport.internal.storage.datastore

import androidx.datastore.preferences.core.Preferences

interface DataStoreManager {
    suspend fun <T> getPreference(
        preferenceEntry: PreferenceRequest<T>
    ): T

    suspend fun <T> deletePreference(
        key: Preferences.Key<T>,
    )

    suspend fun <T> editPreference(
        key: Preferences.Key<T>,
        newValue: T,
    )
}
