/*
 * Stores one Long time per Uid in a persisted map that is written out and read back as a UTF-8
 * JSON object keyed by Uid. Reads of a uid that was never stored give 0.
 */
package com.yandex.passport.internal.upgrader

import com.yandex.passport.data.network.core.jsonFormat
import com.yandex.passport.internal.entities.Uid
import com.yandex.passport.internal.util.storage.PersistableMap
import com.yandex.passport.internal.util.storage.PersistableMapDelegate
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

internal class UpdateStatusTimeStorage {
    // The map is persisted as UTF-8 encoded JSON
    private val storageDelegate = PersistableMapDelegate(
        { map: Map<Uid, Long> ->
            jsonFormat.encodeToString(MapSerializer(Uid.serializer(), Long.serializer()), map)
                .toByteArray(Charsets.UTF_8)
        },
        { bytes: ByteArray ->
            jsonFormat.decodeFromString(
                MapSerializer(Uid.serializer(), Long.serializer()),
                String(bytes, Charsets.UTF_8)
            )
        },
        null
    )
    private val storage: PersistableMap<Uid, Long> by storageDelegate

    /**
     * A missing entry yields 0L instead of null, so callers always get a number to compare.
     */
    fun getUpdateTime(uid: Uid): Long = storage[uid] ?: 0L

    fun putUpdateTime(uid: Uid, time: Long) {
        // A second put for the same uid replaces the earlier time.
        storage[uid] = time
    }
}
