/*
 * Caches region checkers per key in a map guarded by a read-write lock. put stores an entry and
 * evicts down to a size limit, get stamps the access time that eviction ranks by, and refresh
 * moves the receive time forward only while the version matches. Expiry is left to callers via
 * Data.isExpired.
 */
package ru.yandex.taxi.locationsdk.spoofing_detector.detectors.service

import java.util.concurrent.locks.ReentrantReadWriteLock
import kotlin.concurrent.read
import kotlin.concurrent.write
import ru.yandex.taxi.locationsdk.core.time.MonotonicTimestampMillis
import ru.yandex.taxi.locationsdk.core.time.monotonicTimestampMillis
import ru.yandex.taxi.locationsdk.spoofing_detector.SpoofingDetectorConfig
import unnamed.GeoRegionChecker

internal class RegionCache {
    private val lock = ReentrantReadWriteLock()

    private val entries = mutableMapOf<String, Data>()

    /**
     * Returns stale entries too, since expiry is not checked here.
     */
    fun get(key: String, now: MonotonicTimestampMillis): Data? = lock.read {
        entries[key]?.also { it.lastAccessTime = now }
    }

    fun put(
        key: String,
        version: String,
        receivedAt: MonotonicTimestampMillis,
        regions: List<GeoRegionChecker>,
        maxCacheSize: Int
    ) = lock.write {
        // lastAccessTime starts at receivedAt, so a new entry ranks by its arrival time until it
        // is read.
        entries[key] = Data(
            key,
            version,
            receivedAt,
            regions,
            receivedAt,
        )

        evict(key, maxCacheSize)
    }

    fun refresh(
        key: String,
        version: String,
        receivedAt: MonotonicTimestampMillis
    ): Unit = lock.write {
        val oldEntry = entries[key]

        // A missing entry or a different version changes nothing; copy keeps the entry's regions
        // and lastAccessTime.
        oldEntry.takeIf { it?.version == version }
            ?.copy(receivedAt = receivedAt)
            ?.also { entries[key] = it }
    }

    // Drops the least recently accessed entries; the key just written is never chosen.
    private fun evict(ignoreKey: String, maxCacheSize: Int) {
        // A limit below 1 still keeps one entry; with limit 2, A read at 10, B read at 5 and a new
        // C, the loop removes B.
        while (entries.size > maxCacheSize.coerceAtLeast(1)) {
            entries.entries
                .minBy { if (it.key == ignoreKey) monotonicTimestampMillis(Long.MAX_VALUE) else it.value.lastAccessTime }
                .also { (key, _) -> entries.remove(key) }
        }
    }

    data class Data(
        val aggregationQuadKey: String,
        val version: String,
        val receivedAt: MonotonicTimestampMillis,
        val regions: List<GeoRegionChecker>,
        @Volatile var lastAccessTime: MonotonicTimestampMillis
    ) {
        /**
         * Expired only when strictly past the TTL: receivedAt 1000 with TTL 500 is still valid at
         * 1500 and expired at 1501.
         */
        fun isExpired(config: SpoofingDetectorConfig.ServiceConfig, now: MonotonicTimestampMillis): Boolean {
            return (receivedAt + config.responseTtl) < now
        }
    }
}
