/*
 * Records in a preferences DataStore which application packages found a master token invalid, and
 * answers whether the token is still usable for the current package. Each token string is its own
 * string-set key. Adding marks the current package, the validity check tests whether that package
 * is in the set, and deletion drops the whole entry. Each add and each delete that removes
 * something is reported through the token reporter.
 */
package com.yandex.passport.internal.network

import androidx.datastore.preferences.core.stringSetPreferencesKey
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.data.network.core.MasterTokenTombstoneManager
import com.yandex.passport.internal.report.reporters.TokenReporter
import com.yandex.passport.internal.storage.datastore.DataStoreManager
import com.yandex.passport.internal.storage.datastore.PreferenceRequest

internal class MasterTokenTombstoneManagerImpl(
    private val dataStoreManager: DataStoreManager,
    private val applicationDetailsProvider: ApplicationDetailsProvider,
    private val tombstoneReporter: TokenReporter,
) : MasterTokenTombstoneManager {

    // The set stored under the master token holds the package names for which this token was found invalid.
    private fun createTombstoneKey(masterToken: String): PreferenceRequest<Set<String>> {
        return PreferenceRequest<Set<String>>(stringSetPreferencesKey(masterToken), emptySet())
    }

    /**
     * A null token is ignored. Otherwise the current package name is merged into the stored set
     * and written back, so adding twice leaves a single entry.
     */
    override suspend fun addHostWithInvalidMasterToken(masterToken: String?, source: String) {
        if (masterToken == null) return
        val key = createTombstoneKey(masterToken)
        val current = dataStoreManager.getPreference(key).toMutableSet()
        current.add(applicationDetailsProvider.applicationPackageName())
        dataStoreManager.editPreference(key.key, current)
        tombstoneReporter.reportTokenIssued(masterToken, source)
    }

    override suspend fun deleteMasterTokenInfo(masterToken: String?, source: String) {
        if (masterToken == null) return
        val key = createTombstoneKey(masterToken)
        val current = dataStoreManager.getPreference(key)
        // Nothing is deleted or reported when no package has marked this token.
        if (current.isEmpty()) return
        // This removes the set for every package, not only the current one.
        dataStoreManager.deletePreference(stringSetPreferencesKey(masterToken))
        tombstoneReporter.reportTokenRequested(masterToken, source)
    }

    override suspend fun isMasterTokenValid(masterToken: String?): Boolean {
        // A null token counts as invalid, while a token that was never marked reads as the empty
        // default and is valid.
        if (masterToken == null) return false
        val key = createTombstoneKey(masterToken)
        val current = dataStoreManager.getPreference(key)
        return !current.contains(applicationDetailsProvider.applicationPackageName())
    }
}
