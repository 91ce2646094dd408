/*
 * Immutable settings for spoofing detection: which input sources are checked, the static regions,
 * and optional service and GNSS parameters. A null serviceConfig or gnssConfig reaches the
 * detectors as null or empty through the provider functions.
 */
package ru.yandex.taxi.locationsdk.spoofing_detector

import kotlin.time.Duration

import ru.yandex.taxi.locationsdk.core.api.LocationSource

import unnamed.GeoRegionChecker

/**
 * types gates SpoofingDetector.isSpoofed, and useServiceOnlyWhenGnssUnavailable is read by its
 * useServiceDetector check.
 */
internal data class SpoofingDetectorConfig(
    val types: Set<LocationSource.InputSource>,
    val regionsConfig: RegionsConfig,
    val serviceConfig: ServiceConfig?,
    val gnssConfig: GnssConfig?,
    val useServiceOnlyWhenGnssUnavailable: Boolean
) {

    data class RegionsConfig(
        val regions: List<GeoRegionChecker>,
    )

    data class ServiceConfig(
        val requestQuadKeyDetail: Int,
        val requestMinInterval: Duration,
        val responseTtl: Duration,
        val maxCacheSize: Int
    )

    data class GnssConfig(
        val spoofingProbabilityThreshold: Double?,
        val windowSize: Int,
        val maxWindowDuration: Duration,
        val spoofedCountThreshold: Int,
        val maxValidDuration: Duration
    )
}
