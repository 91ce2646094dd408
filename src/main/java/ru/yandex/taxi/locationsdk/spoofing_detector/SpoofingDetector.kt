/*
 * Decides whether a reported position is spoofed by combining a GNSS detector, a remote service
 * detector and a static region detector, each built lazily from the shared settings on first use.
 * isSpoofed checks the input source type against the config first, then asks the detectors in turn
 * and stops at the first positive answer. startDetection starts the service and GNSS detectors and
 * watches GNSS capability, all under one CompositeDisposable. The volatile gnssUnavailable flag is
 * written by the capability subscription and read during checks.
 */
package ru.yandex.taxi.locationsdk.spoofing_detector

import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

import android.content.Context

import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.spoofing_detector.detectors.gnss.GnssCapabilitiesProvider
import ru.yandex.taxi.locationsdk.spoofing_detector.detectors.gnss.GnssSpoofingDetector
import ru.yandex.taxi.locationsdk.spoofing_detector.detectors.service.RegionApi
import ru.yandex.taxi.locationsdk.spoofing_detector.detectors.service.SpoofingServiceDetector

import io.reactivex.disposables.CompositeDisposable
import unnamed.GnssSpoofingPredictor
import unnamed.RegionsSpoofingDetector
import unnamed.SpoofingDetectorSettings
import unnamed.TimeSource

internal class SpoofingDetector(
    private val context: Context,
    private val configProvider: SpoofingDetectorSettings,
    private val api: RegionApi,
    private val gnssSpoofingPredictor: GnssSpoofingPredictor,
    private val clock: TimeSource,
    private val log: Logger,
    private val computationScheduler: Scheduler,
) {
    // assume gnss is available until we get information from gnssCapabilitiesProvider
    @Volatile
    private var gnssUnavailable = false

    private val regionsDetector by lazy {
        RegionsSpoofingDetector(configProvider.asRegionsConfigProvider())
    }

    private val serviceDetector by lazy {
        SpoofingServiceDetector(api, configProvider.asServiceConfigProvider(), clock, log, computationScheduler)
    }

    private val gnssDetector by lazy {
        GnssSpoofingDetector.Factory.create(
            context,
            gnssSpoofingPredictor,
            computationScheduler,
            log,
            configProvider.gnssConfigObservable(),
            clock
        )
    }

    private val gnssCapabilitiesProvider: GnssCapabilitiesProvider by lazy {
        GnssCapabilitiesProvider(context, log)
    }

    /**
     * Until the first value arrives, gnssUnavailable stays false, so GNSS is treated as available.
     */
    private fun observeGnssAvailability(): Disposable =
        gnssCapabilitiesProvider.isSupported()
            .subscribe { isSupported -> gnssUnavailable = !isSupported }

    /**
     * With a null config or the flag off, the service detector is always consulted. With the flag
     * on, it is consulted only if capabilities reported no GNSS and the GNSS detector is not
     * receiving events. For example, flag true and gnssUnavailable false gives false.
     */
    private fun useServiceDetector() =
        !(configProvider.config?.useServiceOnlyWhenGnssUnavailable ?: false)
                || (gnssUnavailable && !gnssDetector.isReceivingEvents)

    /**
     * A null config or a type missing from the set gives false, so isSpoofed returns false without
     * touching any detector.
     */
    private fun isTypeEnabled(type: LocationSource.InputSource) =
        configProvider.config?.types?.contains(type) ?: false

    /**
     * The when branches short-circuit, so the service and region detectors are not queried once
     * the GNSS detector already reports spoofing.
     */
    private fun isSpoofedPosition(latDegrees: Double, lonDegrees: Double): Boolean =
        when {
            gnssDetector.isSpoofing -> true
            useServiceDetector() && serviceDetector.containsLocation(latDegrees, lonDegrees) -> true
            regionsDetector.isSpoofedLocation(latDegrees, lonDegrees) -> true
            else -> false
        }

    fun isSpoofed(locationType: LocationSource.InputSource, latDegrees: Double, lonDegrees: Double) =
        isTypeEnabled(locationType) && isSpoofedPosition(latDegrees, lonDegrees)

    /**
     * Disposing the returned composite stops all three subscriptions together.
     */
    fun startDetection(): Disposable =
        CompositeDisposable(
            serviceDetector.subscribe(),
            gnssDetector.start(),
            observeGnssAvailability()
        )
}
