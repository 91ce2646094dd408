/*
 * Creates the preferences DataStore that is backed by a file in the app's storage and binds
 * DataStoreManagerImpl to its interface. When the file is corrupted, the store is reset to empty
 * preferences after a report to StorageReporter.
 */
package com.yandex.passport.internal.di.module

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.emptyPreferences
import com.yandex.passport.internal.report.reporters.StorageReporter
import com.yandex.passport.internal.storage.datastore.DataStoreManager
import com.yandex.passport.internal.storage.datastore.DataStoreManagerImpl
import androidx.datastore.preferences.preferencesDataStoreFile

internal object DataStoreModule {

    /**
     * Each call creates a new DataStore on the same file, and DataStore allows only one active
     * instance per file in a process, so this must be called once and the result shared.
     */
    fun provideDataStore(context: Context, storageReporter: StorageReporter): DataStore<Preferences> =
        PreferenceDataStoreFactory.create(
            corruptionHandler = ReplaceFileCorruptionHandler {
                // This runs when the file cannot be read. The report uses the same name as the
                // file, and emptyPreferences then replaces the stored contents, dropping every
                // saved key.
                storageReporter.reportStorage("yandex-datastore")
                emptyPreferences()
            },
            produceFile = {
                context.applicationContext.preferencesDataStoreFile("yandex-datastore")
            }
        )

    fun bindDataStoreManager(
        dataStoreManagerImpl: DataStoreManagerImpl
    ): DataStoreManager = dataStoreManagerImpl
}
