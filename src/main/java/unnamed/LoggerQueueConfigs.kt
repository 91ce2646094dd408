package unnamed

import ru.yandex.taxi.locationsdk.core.api.LocationSource

/** A location queue: the least interval per source (null: none), its length and batch size. */
internal data class QueueConfig(
    val minIntervals: Map<LocationSource, Long?>,
    val maxQueueLength: Int,
    val maxBatchSize: Int,
)

/** Throttling of a log: the longest span and size of a batch, and the pause between batches. */
internal data class ThrottleConfig(
    val maxDurationMs: Long?,
    val maxSize: Int?,
    val throttleMs: Long?,
)
