package unnamed

import ru.yandex.taxi.locationsdk.core.api.LocationSource

/**
 * What the location accumulator keeps: a buffer of bufferSize locations, of the sources that have
 * a time limit (the least gap between two kept locations of that source, ms), at most maxCount.
 */
data class AccumulatorConfig(
    val bufferSize: Int,
    val timeLimits: Map<LocationSource, Long>,
    val maxCount: Int,
)
