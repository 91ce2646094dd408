/*
 * Reads flag values from a persisted string map, kept as UTF-8 JSON bytes, and turns them into
 * typed values with the flag's own parse.
 */
package com.yandex.passport.internal.flags

import com.yandex.passport.data.network.core.jsonFormat
import com.yandex.passport.internal.util.storage.PersistableMap
import com.yandex.passport.internal.util.storage.PersistableMapDelegate
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString

class FeatureFlagResolver {

    private val featureFlagValues: PersistableMap<String, String?> by PersistableMapDelegate(
        mapValueToBytes = { map -> jsonFormat.encodeToString(map).toByteArray(Charsets.UTF_8) },
        mapBytesToValue = { bytes -> jsonFormat.decodeFromString(String(bytes, Charsets.UTF_8)) },
        null
    )

    fun <T> resolve(flag: Flag<T>): T? {
        return readFlagValue(flag)
    }

    private fun <T> readFlagValue(flag: Flag<T>): T? {
        // A missing key and a stored null both make resolve return null, leaving the fallback to
        // the caller.
        val value = featureFlagValues[flag.key]
        if (value != null) {
            return flag.parse(value)
        }
        return null
    }
}
