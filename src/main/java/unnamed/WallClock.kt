/*
 * Builds timestamps from the SDK time provider: now pairs its elapsed realtime, wrapped as
 * monotonic, with its current time, wrapped as unix, read one after the other.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.time.monotonicTimestampMillis
import ru.yandex.taxi.locationsdk.core.time.unixTimestampMillis

/** A TimeSource that reads both clocks from the SDK's LocationSdkTimeProvider. */
internal class WallClock private constructor(private val timeProvider: LocationSdkTimeProvider) : TimeSource {

    override fun now(): CombinedTimestamp = CombinedTimestamp(
        monotonic = timeProvider.elapsedRealtime().monotonicTimestampMillis(),
        unix = timeProvider.currentTimeMillis().unixTimestampMillis(),
    )

    override fun elapsedRealtime(): Long = timeProvider.elapsedRealtime()

    companion object {
        // The constructor is private, so instances come only from here, typed as TimeSource.
        fun create(timeProvider: LocationSdkTimeProvider): TimeSource = WallClock(timeProvider)
    }
}
