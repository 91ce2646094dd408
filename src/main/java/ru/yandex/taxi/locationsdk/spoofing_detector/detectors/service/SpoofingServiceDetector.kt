/*
 * Answers whether a coordinate lies inside any region known for its area, delegating lookup and
 * background fetching to a lazily built repository; subscribe must be called before fetched
 * regions can ever arrive.
 */
package ru.yandex.taxi.locationsdk.spoofing_detector.detectors.service

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.spoofing_detector.SpoofingDetectorConfig.ServiceConfig
import unnamed.TimeSource

internal class SpoofingServiceDetector(
    private val api: RegionApi,
    private val configProvider: () -> ServiceConfig?,
    private val clock: TimeSource,
    private val log: Logger,
    private val computationScheduler: Scheduler,
) {

    private val repository by lazy {
        SpoofingServiceRegionRepository(api, clock, configProvider, log, computationScheduler)
    }

    fun containsLocation(
        latDegrees: Double,
        lonDegrees: Double,
    ): Boolean {
        // Returns false while no config is set or nothing is cached for the area yet, since
        // findRegions then yields an empty list.
        return repository.findRegions(latDegrees, lonDegrees).any {
            it.isWithin(latDegrees, lonDegrees)
        }
    }

    fun subscribe(): Disposable {
        return repository.subscribe()
    }
}
