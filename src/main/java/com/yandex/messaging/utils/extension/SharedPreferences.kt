/*
 * Exposes one boolean preference as a flow: it emits the stored value, or default, on collection
 * and again after each change to that key, and unregisters its listener when collection ends.
 */
package com.yandex.messaging.utils.extension

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.Flow

fun SharedPreferences.getBooleanFlow(
    key: String,
    default: Boolean
): Flow<Boolean> = callbackFlow {

    val listener = SharedPreferences.OnSharedPreferenceChangeListener { sharedPreferences, changedKey ->
        if (changedKey == key) {
            trySend(
                sharedPreferences.getBoolean(
                    key,
                    default
                )
            )
        }
    }

    // The current value is sent before the listener is registered, so a collector gets a value
    // even if the key never changes.
    trySend(
        getBoolean(
            key,
            default
        )
    )

    registerOnSharedPreferenceChangeListener(listener)

    awaitClose {
        unregisterOnSharedPreferenceChangeListener(
            listener
        )
    }
}
