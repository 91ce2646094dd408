/*
 * Persists per-environment backend configuration in SharedPreferences, with one file for
 * production and one for testing; other environments have no storage. updateLocations writes host
 * and path-prefix entries per location id and records the id set. saveUpdateMarker stamps the time
 * and package name, which isUpToDate later checks. The marker and the locations are written
 * separately, so one says nothing about the other. Readers look entries up through ConfigKey
 * strings.
 */
package com.yandex.passport.internal.config

import android.content.Context
import android.content.SharedPreferences
import com.yandex.passport.common.CurrentTimeProvider
import com.yandex.passport.common.common.ApplicationDetailsProvider
import com.yandex.passport.common.util.toNotBlank
import com.yandex.passport.data.network.GetConfigRequest
import com.yandex.passport.internal.Environment
import java.util.concurrent.TimeUnit

class ConfigStorage(
    private val appContext: Context,
    private val timeProvider: CurrentTimeProvider,
    private val applicationDetailsProvider: ApplicationDetailsProvider,
) {
    /**
     * Each file is opened only on first use, under the name built by configKey.
     */
    private val productionPrefs by lazy {
        appContext.getSharedPreferences(
            configKey(Environment.PRODUCTION),
            Context.MODE_PRIVATE
        )
    }
    private val testingPrefs by lazy {
        appContext.getSharedPreferences(
            configKey(Environment.TESTING),
            Context.MODE_PRIVATE
        )
    }

    /**
     * Null for any other environment. Then readers return null or an empty list, isUpToDate
     * reports true, and writers do nothing.
     */
    private fun getPreferences(environment: Environment): SharedPreferences? {
        return when (environment) {
            Environment.PRODUCTION -> productionPrefs
            Environment.TESTING -> testingPrefs
            else -> null
        }
    }

    fun getConfigValue(env: Environment, configKey: ConfigKey): String? {
        return try {
            // The inner return covers a missing key. The catch turns a read failure, such as a
            // non-string value stored under that key, into null as well.
            getPreferences(env)?.getString(configKey.key, null) ?: return null
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Scans all entries for keys starting with the webam host prefix, regardless of the recorded
     * id set. Path-prefix keys never match because their text differs after "location_webam_".
     */
    fun getLocationHosts(environment: Environment): List<String> {
        val preferences = getPreferences(environment) ?: return emptyList()
        return preferences.all
            .filter { it.key.startsWith(PREF_LOCATION_WEBAM_PREFIX) }
            .mapNotNull { it.value as? String }
    }

    fun getLimitedPathPrefix(locationId: Long?, environment: Environment): String? {
        locationId ?: return null
        return getConfigValue(environment, ConfigKey.WebamLimitedPathPrefix(locationId))
    }

    // Saved config counts as current for one day after an update made by the same package
    fun isUpToDate(env: Environment): Boolean {
        val preferences = getPreferences(env) ?: return true
        val lastUpdate = preferences.getLong(PREF_LAST_UPDATE, 0)
        val cachedPackageName = preferences.getString(PREF_PACKAGE_NAME, null)

        // A missing stamp reads as 0 and counts as stale, as does a stamp saved under a different
        // package name.
        if (lastUpdate <= 0 || cachedPackageName != applicationDetailsProvider.applicationPackageName()) {
            return false
        }

        val timePassed = timeProvider.currentTimeMillis() - lastUpdate
        // Negative elapsed time also counts as stale. For example, a stamp at 1,000 ms with now at
        // 86,401,000 ms is exactly one day, which is stale.
        return !(timePassed < 0 || timePassed >= TimeUnit.DAYS.toMillis(1))
    }

    fun saveUpdateMarker(env: Environment) {
        val preferences = getPreferences(env) ?: return
        preferences.edit()
            ?.putLong(PREF_LAST_UPDATE, timeProvider.currentTimeMillis())
            ?.putString(PREF_PACKAGE_NAME, applicationDetailsProvider.applicationPackageName())
            ?.apply()
    }

    fun updateLocations(
        env: Environment,
        backends: List<GetConfigRequest.Backend>,
        defaultLocations: List<GetConfigRequest.Backend.Location>,
    ) {
        val preferences = getPreferences(env) ?: return

        // These are the ids recorded by the previous update; entries that don't parse as Long are
        // skipped.
        val prevSavedLocations = preferences.getStringSet(PREF_LOCATION_IDS, null)
            ?.mapNotNull { it.toLongOrNull() }
            .orEmpty()

        val editor = preferences.edit()
        val packageName = applicationDetailsProvider.applicationPackageName()
        // The first backend listing this package in appIds supplies the locations; with no match,
        // the defaults are used.
        val relevantLocations = backends.find { backend ->
            backend.appIds.contains(packageName)
        }?.locations ?: defaultLocations

        val actualLocationIds = relevantLocations
            .map { it.id }
            .toSet()

        // Only ids saved before and absent now lose their three keys. For example, saved {1,2} and
        // new {2,3} removes the keys for 1.
        val removedLocations = prevSavedLocations - actualLocationIds

        removedLocations.forEach { staleId ->
            editor.remove(backendHostKey(staleId))
            editor.remove(webamHostKey(staleId))
            editor.remove(limitedPathPrefixKey(staleId))
        }

        relevantLocations.forEach { location ->
            editor.putString(backendHostKey(location.id), location.mobileproxy)
            editor.putString(webamHostKey(location.id), location.webam)
            // Keeps the text before the first slash, so "am/x" becomes "am" and "/am" becomes "".
            // A null stores null, which SharedPreferences treats as removing the key.
            editor.putString(
                limitedPathPrefixKey(location.id),
                location.webamLimitedPathPrefix.toNotBlank()?.substringBefore("/")
                    ?.substringAfter("/")
            )
        }

        // An empty list removes the id set rather than storing an empty one.
        if (actualLocationIds.isNotEmpty()) {
            editor.putStringSet(
                PREF_LOCATION_IDS,
                actualLocationIds.map { it.toString() }.toSet()
            )
        } else {
            editor.remove(PREF_LOCATION_IDS)
        }

        // All removals and writes of one update share this editor and are committed together,
        // asynchronously.
        editor.apply()
    }

    companion object {
        private const val PREF_LAST_UPDATE = "last_update"
        private const val PREF_PACKAGE_NAME = "package_name"
        private const val PREF_LOCATION_IDS = "location_ids"
        private const val PREF_LOCATION_BACKEND_PREFIX = "location_backend_host_"
        private const val PREF_LOCATION_WEBAM_PREFIX = "location_webam_host_"
        private const val PREF_LOCATION_WEBAM_LIMITED_PREFIX_PREFIX =
            "location_webam_path_limited_prefix_"

        private fun backendHostKey(location: Long) =
            "$PREF_LOCATION_BACKEND_PREFIX$location"

        private fun webamHostKey(location: Long) = "$PREF_LOCATION_WEBAM_PREFIX$location"
        private fun limitedPathPrefixKey(location: Long) =
            "$PREF_LOCATION_WEBAM_LIMITED_PREFIX_PREFIX$location"

        private fun configKey(env: Environment) = "config_${env.integer}"

        /**
         * Typed keys for getConfigValue; each wraps the same per-location string that
         * updateLocations writes.
         */
        sealed class ConfigKey(val key: String) {
            data class Backend(val locationId: Long) : ConfigKey(backendHostKey(locationId))
            data class WebAm(val locationId: Long) : ConfigKey(webamHostKey(locationId))
            data class WebamLimitedPathPrefix(val locationId: Long) :
                ConfigKey(limitedPathPrefixKey(locationId))
        }
    }
}
