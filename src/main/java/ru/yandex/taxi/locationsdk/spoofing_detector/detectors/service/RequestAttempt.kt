/*
 * Pairs a region request with the monotonic time of the attempt and the config read then, so
 * throttling and caching use that same snapshot.
 */
package ru.yandex.taxi.locationsdk.spoofing_detector.detectors.service

import ru.yandex.taxi.locationsdk.core.time.MonotonicTimestampMillis
import ru.yandex.taxi.locationsdk.spoofing_detector.SpoofingDetectorConfig.ServiceConfig

internal data class RequestAttempt(
    val request: RegionApi.Request,
    val attemptTimestamp: MonotonicTimestampMillis,
    val config: ServiceConfig,
)
