/*
 * Holds the custom status presets and an enabled flag for the profile. Presets are read from the
 * cache storage into a state flow, which reloads them on every cache change notification. The
 * enabled flag lives in SharedPreferences. updateBucket sends new presets to the backend with the
 * stored bucket version, and a returned bucket is written into the cache through saveBucket.
 * Saving a bucket always turns the flag on.
 */
package com.yandex.messaging.domain.statuses

import android.content.SharedPreferences
import androidx.core.content.edit
import com.yandex.messaging.core.db.MessagingDatabase
import com.yandex.messaging.core.net.entities.UserStatusPresetBucket
import com.yandex.messaging.internal.net.AuthorizedApiCalls
import com.yandex.messaging.internal.net.updateCustomStatusesBucket
import com.yandex.messaging.internal.storage.CacheStorage
import com.yandex.messaging.internal.storage.ChatStorageNotifier
import com.yandex.messaging.internal.storage.observeCacheChanges
import com.yandex.quark.utils.getOrNull
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import unnamed.BucketVersionStore
import unnamed.CustomStatusLogger
import unnamed.ProfileScopeHolder
import unnamed.MessageCacheUpdater
import com.yandex.quark.utils.Result as Result2

class CustomStatusesRepository(
    private val messengerCacheStorage: CacheStorage,
    cacheObserver: ChatStorageNotifier,
    private val customStatusLogger: CustomStatusLogger,
    private val profileCoroutineScope: ProfileScopeHolder,
    private val apiCalls: AuthorizedApiCalls,
    appDatabase: MessagingDatabase,
    private val prefs: SharedPreferences
) {
    /**
     * Starts as false until setEnabled or a saved bucket stores true.
     */
    private var enabled: Boolean = prefs.getBoolean(DATASYNC_KEY_IS_CUSTOM_STATUSES_ENABLED, false)
    /**
     * Lazy, so storage is first read by getPresets, getPresetsFlow or the first cache
     * notification, whichever comes first.
     */
    private val presetsState: MutableStateFlow<Array<CustomStatusPreset>> by lazy {
        MutableStateFlow(messengerCacheStorage.loadCustomStatusPresets())
    }
    private val presetsDao: BucketVersionStore = appDatabase.searchDao

    init {
        profileCoroutineScope.launch {
            cacheObserver.observeCacheChanges().collect {
                // The whole array is reloaded on each notification. StateFlow compares arrays by
                // reference, so every reload emits, even when the contents are unchanged.
                val presets = messengerCacheStorage.loadCustomStatusPresets()
                customStatusLogger.logPresets("presets was changed into db", *presets)
                presetsState.value = presets
            }
        }
    }

    fun setEnabled(value: Boolean) {
        enabled = value
        prefs.edit { putBoolean(DATASYNC_KEY_IS_CUSTOM_STATUSES_ENABLED, value) }
    }

    fun getPresets(): Array<CustomStatusPreset> {
        return presetsState.value
    }

    fun isEnabled() = enabled

    fun getPresetsFlow(): Flow<Array<CustomStatusPreset>> {
        return presetsState
    }

    /**
     * Returns the launched Job so callers can wait for or cancel the request. Local state changes
     * only after a successful response.
     */
    fun updateBucket(
        newPresets: List<CustomStatusPreset>
    ): Job {
        return profileCoroutineScope.launch {
            customStatusLogger.logPresets(
                "make network request to update user statuses bucket",
                *newPresets.toTypedArray()
            )
            val response = apiCalls.updateCustomStatusesBucket(
                presetsDao.getBucketVersion("custom_user_statuses"),
                newPresets.map {
                    it.toPresetData()
                }.toTypedArray()
            )
            // Saves only when the response succeeds and holds a UserStatusPresetBucket; a success
            // without such a bucket does nothing. The log lists the requested presets, not the
            // returned ones.
            response.getOrNull()?.getBucket(UserStatusPresetBucket::class.java)?.let {
                customStatusLogger.logPresets(
                    "statuses bucket updated successfully on backend",
                    *newPresets.toTypedArray()
                )
                saveBucket(it)
            }
            (response as? Result2.Failure)?.error?.let {
                customStatusLogger.logError("error on custom statuses update, code = ${it.code}")
            }
        }
    }

    fun saveBucket(
        bucket: UserStatusPresetBucket,
        t: MessageCacheUpdater? = null
    ) {
        setEnabled(true)
        // A given updater writes inside the caller's existing transaction; without one, the
        // storage opens its own.
        if(t != null) {
            t.updateUserStatusPresets(bucket)
        } else {
            messengerCacheStorage.doWithTransaction {
                updateUserStatusPresets(bucket)
            }
        }
    }

    companion object {
        private const val DATASYNC_KEY_IS_CUSTOM_STATUSES_ENABLED = "IS_CUSTOM_STATUSES_ENABLED"
    }
}
