/*
 * Wraps shared preferences to read, write and watch the current organization id. A callback flow
 * reports changed keys, keyChangeFlow narrows them to one key as bare signals, and readers fetch
 * the id again on each signal.
 */
package com.yandex.messaging.data

import android.content.SharedPreferences
import com.yandex.messaging.core.net.entities.PersonalUserData
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import unnamed.Subscription
import java.util.function.Consumer as ValueConsumer

public class SdkPreferenceStore(private val preferences: SharedPreferences) {

    // Emits the key of every changed preference while collected.
    private fun preferenceChangeFlow(): Flow<String> = callbackFlow {
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key != null) {
                // trySend does not suspend inside the callback, so if the channel buffer is full
                // the key is dropped.
                trySend(key)
            }
        }
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // Runs when collection is cancelled, so the listener stays registered only while a
        // collector is active.
        awaitClose { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    internal fun keyChangeFlow(key: String): Flow<Unit> =
        preferenceChangeFlow()
            .filter { it == key }
            .map { Unit }

    public fun getCurrentOrganizationId(): Long? {
        val value = preferences.getLong("user_current_org_id", -1L)
        // The -1 used when the key is absent, and any negative stored value, become null, while 0
        // or 7 are returned as is.
        return if (value >= 0L) value else null
    }

    public fun getCurrentOrganizationFlow(): Flow<Long> = flow {
        emit(getCurrentOrganizationIdOrDefault())
        // Starts with the current id, then reads it again on each change, and distinctUntilChanged
        // drops repeats, so 4 then 4 emits once.
        emitAll(keyChangeFlow("user_current_org_id").map { getCurrentOrganizationIdOrDefault() })
    }.distinctUntilChanged()

    public fun getCurrentOrganizationIdOrDefault(): Long {
        return preferences.getLong("user_current_org_id", PersonalUserData.Organization.PERSONAL_ORGANIZATION_ID)
    }

    public fun setCurrentOrganizationId(id: Long) {
        val editor = preferences.edit()
        editor.putLong("user_current_org_id", id)
        editor.apply()
    }

    public fun subscribeCurrentOrganizationChanges(listener: ValueConsumer<Long>): Subscription {
        // Each subscription gets its own scope, so the listener runs on the main thread and hears
        // only changes made after subscribing.
        val scope = CoroutineScope(SupervisorJob().plus(Dispatchers.Main.immediate))
        return OrganizationChangesSubscription(scope, this, listener)
    }
}
