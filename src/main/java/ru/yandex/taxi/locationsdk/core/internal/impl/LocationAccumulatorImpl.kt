/*
 * Collects incoming locations into a fixed-capacity buffer and hands out a thinned list of them.
 * onLocation stores only locations whose type has a time limit in the config. The locations getter
 * walks the buffer from newest to oldest and, for each type, keeps only samples spaced by that
 * type's limit. It returns them oldest first, capped at maxCount.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSdkListener
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import io.reactivex.Completable
import unnamed.AccumulatorConfig
import unnamed.BoundedBuffer
import unnamed.msToNs

internal class LocationAccumulatorImpl(
    private val config: AccumulatorConfig
) : LocationSdkListener {

    private val buffer: BoundedBuffer<Location> = RingBuffer.create<Location>(config.bufferSize)

    override val state: Completable
        get() = buffer.top

    override fun onLocation(location: Location) {
        config.timeLimits.let { timeLimits ->
            timeLimits[location.type] ?: return // skip writing of location if no config provided
        }
        buffer.push(location)
    }

    // Newest first: keeps a location only if it is at least the type's time limit older than the last kept one
    override val locations: List<Location>
        get() {
            val arr = buffer.items
            val result = mutableListOf<Location>()
            val sources = mutableMapOf<LocationSource, Location>()
            // Each type is thinned separately through sources. With a 1000 ms limit, 10.0 s is
            // kept, 9.5 s is skipped (0.5 s gap), and 8.9 s is kept (1.1 s after 10.0 s).
            for (i in arr.lastIndex downTo 0) {
                val location = arr[i] ?: continue
                val timeLimit = config.timeLimits[location.type]?.msToNs()
                val lastLocation = sources[location.type]
                if (timeLimit != null && (lastLocation == null
                            || lastLocation.actualityTimestampNs - location.actualityTimestampNs >= timeLimit)
                ) {
                    // Inserting at the front restores oldest-first order in the result.
                    result.add(0, location)
                    sources[location.type] = location

                    // The cap counts all types together and keeps the newest. A maxCount of zero
                    // or less never matches, since size is at least one here, so nothing is
                    // capped.
                    if (result.size == config.maxCount) {
                        break
                    }
                }
            }
            return result
        }

    override fun stop() {
        buffer.clear()
    }
}
