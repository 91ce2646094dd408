/*
 * Keeps one DataStore preference entry as a domain value, converting it with a
 * CachedValueConverter and keeping the converted result in memory. Reads check the cache first and
 * go to the store under the mutex only on a miss. saveData and clear hold the same mutex, so a
 * read that misses waits for a pending write or removal.
 */
package com.yandex.mob.datastore

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.flow.Flow
import unnamed.CachedValueConverter
import unnamed.DataHolder
import androidx.datastore.core.DataStore

/**
 * Main process data holder.
 * [clear] and [saveData] methods use mutex to block [data] method.
 */
internal class MainProcessDataHolder<T : Any, R : Any>(
    private val datastoreKey: Preferences.Key<T>,
    private val dataStore: DataStore<Preferences>,
    private val converter: CachedValueConverter<T, R>,
) : DataHolder<R> {

    private val cache: AtomicReference<R?> = AtomicReference(null)
    private val mutex: Mutex = Mutex()

    override suspend fun data(): R? {
        cache.get()?.let { return it }

        mutex.withLock {
            // Checks again because another caller may have filled the cache while this one waited
            // for the lock.
            cache.get()?.let { return it }

            // A read or conversion failure gives null, and so does a missing key; both leave the
            // cache empty.
            return runCatching {
                dataStore.data.first()
                    .get(datastoreKey)
                    ?.let { converter.fromCached(it) }
                    ?.also { cache.set(it) }
            }.getOrNull()
        }
    }

    override fun dataFlow(): Flow<R?> = dataStore.data
        .map { preferences ->
            preferences[datastoreKey]?.let { cachedData ->
                runCatching {
                    // A value that fails to convert is emitted as null instead of ending the flow.
                    converter.fromCached(cachedData)
                }.getOrNull()
            }
        }
        .onStart { emit(data()) }
        .distinctUntilChanged()
        .conflate()

    override suspend fun saveData(domain: R) {
        mutex.withLock {
            val cache = converter.toCached(domain)
            dataStore.edit { preferences ->
                preferences[datastoreKey] = cache
            }
            // The cache is set only after the edit returns, so a failed edit keeps the old cached
            // value.
            this.cache.set(domain)
        }
    }

    override suspend fun clear() {
        mutex.withLock {
            dataStore.edit { preferences -> preferences.remove(datastoreKey) }
            cache.set(null)
        }
    }
}
