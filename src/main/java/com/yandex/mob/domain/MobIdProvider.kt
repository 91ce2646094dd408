/*
 * Supplies a persistent identifier. In read-only mode it only reads storage, falling back to
 * "Undefined"; otherwise it returns the cached value, or under a mutex loads the stored id or
 * generates and stores a new one. The callback runs only after a fresh id is generated.
 */
package com.yandex.mob.domain

import java.util.UUID
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import unnamed.MobDataSource

class MobIdProvider(
    private val dataStorage: MobDataSource,
    private val onIdGenerated: suspend () -> Unit,
    private val readOnlyMode: Boolean,
) {
    @Volatile
    private var cachedId: String? = null
    private val mutex = Mutex()

    /**
     * Strips the four hyphens from a random UUID, leaving 32 lowercase hex characters.
     */
    private fun generateId(): String =
        UUID.randomUUID().toString()
            .lowercase()
            .filterNot { it in hyphens }

    suspend fun getMobId(): String {
        // Nothing is cached or written here, so each call reads storage again.
        if (readOnlyMode) {
            return dataStorage.getMobId() ?: "Undefined"
        }
        cachedId?.let { return it }

        // Checked again under the lock so that only one caller loads or generates the id
        val result = mutex.withLock {
            val cached = cachedId
            if (cached != null) {
                cached to false
            } else {
                val stored = dataStorage.getMobId()
                when {
                    stored != null -> {
                        val pair = stored to false
                        cachedId = pair.first
                        pair
                    }

                    else -> {
                        val materialized = generateId()
                        // A throwing write leaves cachedId null, so a later call retries.
                        dataStorage.setMobId(materialized)
                        val pair = materialized to true
                        cachedId = pair.first
                        pair
                    }
                }
            }
        }

        // True only for the call that generated the id; the callback runs after the lock is
        // released.
        if (result.second) {
            onIdGenerated.invoke()
        }

        return result.first
    }

    companion object {
        private val hyphens = listOf('-')
    }
}
