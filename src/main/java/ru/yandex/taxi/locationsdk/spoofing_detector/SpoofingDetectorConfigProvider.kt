/*
 * Adapts SpoofingDetectorSettings into the forms the detectors take. Two lambdas read the current
 * config on each call, and an observable maps every emitted config to its GNSS part.
 */
package ru.yandex.taxi.locationsdk.spoofing_detector

import io.reactivex.Observable

import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.spoofing_detector.SpoofingDetectorConfig.GnssConfig
import ru.yandex.taxi.locationsdk.spoofing_detector.SpoofingDetectorConfig.RegionsConfig
import ru.yandex.taxi.locationsdk.spoofing_detector.SpoofingDetectorConfig.ServiceConfig

import unnamed.SpoofingDetectorSettings

/**
 * The lambda reads config on every invocation rather than once, so a config replaced later is seen
 * on the next call.
 */
internal fun SpoofingDetectorSettings.asRegionsConfigProvider(): () -> RegionsConfig? =
    { config?.regionsConfig }

internal fun SpoofingDetectorSettings.asServiceConfigProvider(): () -> ServiceConfig? =
    { config?.serviceConfig }

internal fun SpoofingDetectorSettings.gnssConfigObservable(): Observable<Optional<GnssConfig>> =
    observeConfig()
        .map {
            // An absent config and a config whose gnssConfig is null both map to an empty
            // Optional, so subscribers cannot tell these cases apart.
            if (it.isPresent) {
                Optional.ofNullable(it.get().gnssConfig)
            }
            else {
                Optional.empty()
            }
        }
