/*
 * Pairs a monotonic and a Unix timestamp for one moment; adding a Duration shifts both by the same
 * amount, so +5s moves each five seconds forward.
 */
package unnamed

import kotlin.time.Duration
import ru.yandex.taxi.locationsdk.core.time.MonotonicTimestampMillis
import ru.yandex.taxi.locationsdk.core.time.UnixTimestampMillis

data class CombinedTimestamp(
    val monotonic: MonotonicTimestampMillis,
    val unix: UnixTimestampMillis,
) {
    operator fun plus(duration: Duration): CombinedTimestamp {
        return CombinedTimestamp(
            monotonic = monotonic + duration,
            unix = unix + duration,
        )
    }
}
