/*
 * Counts received locations for each LocationSource, using thread-safe counters. Each read returns
 * the counts since the previous read and then resets them.
 */
package unnamed

import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource

internal class LocationCountTracker : LocationStatsCollector {
    private val typeCounters = ConcurrentHashMap<LocationSource, AtomicLong>()

    /**
     * getAndSet(0) reads and resets each counter at once. A source seen earlier stays as a key and
     * reports 0 when no new locations came in.
     */
    override fun getLastUpdateTimes(): Map<LocationSource, Long> =
        typeCounters.keys.map { type ->
            type to (typeCounters[type]?.getAndSet(0L) ?: 0L)
        }.toMap()

    override fun accept(location: Location) {
        val locationType = location.type
        // The first location of a source creates its counter, and every call adds one.
        typeCounters.getOrPut(locationType) { AtomicLong() }.incrementAndGet()
    }
}
