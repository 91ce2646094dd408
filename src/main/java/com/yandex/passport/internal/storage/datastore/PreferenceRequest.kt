/*
 * Pairs a typed preference key with the value returned when it is unset.
 */
package com.yandex.passport.internal.storage.datastore

import androidx.datastore.preferences.core.Preferences

data class PreferenceRequest<T>(
    val key: Preferences.Key<T>,
    val defaultValue: T,
)
