package unnamed

import ru.yandex.taxi.locationsdk.core.time.monotonicTimestampMillis
import ru.yandex.taxi.locationsdk.core.time.unixTimestampMillis

/** A TimeSource that reads both clocks from the SDK's TimeProvider2. */
internal class WallClock private constructor(private val timeProvider: TimeProvider2) : TimeSource {

    override fun now(): CombinedTimestamp = CombinedTimestamp(
        monotonic = timeProvider.elapsedRealtime().monotonicTimestampMillis(),
        unix = timeProvider.currentTimeMillis().unixTimestampMillis(),
    )

    override fun elapsedRealtime(): Long = timeProvider.elapsedRealtime()

    companion object {
        fun create(timeProvider: TimeProvider2): TimeSource = WallClock(timeProvider)
    }
}
