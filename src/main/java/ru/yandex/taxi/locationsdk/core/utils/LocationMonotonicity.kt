package ru.yandex.taxi.locationsdk.core.utils

import kotlinx.coroutines.flow.Flow
import ru.yandex.taxi.locationsdk.common_utils.filterWithPreviousEmitted
import ru.yandex.taxi.locationsdk.core.time.TimestampSelector
import unnamed.LocationFix

/**
 * Drops locations whose timestamp is not strictly after the previously emitted one.
 */
internal fun <L : LocationFix> Flow<L>.ensureStrictTimestampMonotonicity(
    timestampSelector: TimestampSelector,
): Flow<L> {
    // A fix with a timestamp equal to the previous one is dropped as well, because only a positive
    // comparison passes.
    return filterWithPreviousEmitted { prevLocation: L, location: L ->
        timestampSelector.compare(location.timestamp, prevLocation.timestamp) > 0
    }
}
