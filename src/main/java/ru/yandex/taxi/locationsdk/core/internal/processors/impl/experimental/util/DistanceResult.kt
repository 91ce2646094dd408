/*
 * Adds two results field by field; calculateByHistory uses it to join the segment before the first
 * in-window sample with the sum over the rest.
 */
package ru.yandex.taxi.locationsdk.core.internal.processors.impl.experimental.util

internal operator fun DistanceHistoryProvider.Result.plus(
    other: DistanceHistoryProvider.Result
): DistanceHistoryProvider.Result {
    return DistanceHistoryProvider.Result(
        distanceByHistoryMeters = distanceByHistoryMeters + other.distanceByHistoryMeters,
        noDistanceHistoryDurationMillis = noDistanceHistoryDurationMillis + other.noDistanceHistoryDurationMillis,
    )
}
