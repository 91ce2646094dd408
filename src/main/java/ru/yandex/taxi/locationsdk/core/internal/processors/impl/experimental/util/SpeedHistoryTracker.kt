/*
 * Records device speed samples into a SpeedHistory while a tracking config is present, and clears
 * the history when it is absent. Nothing is recorded until the stream returned by
 * trackConfigChanges is subscribed; recorded samples are passed on downstream.
 */
package ru.yandex.taxi.locationsdk.core.internal.processors.impl.experimental.util

import java.util.concurrent.TimeUnit
import ru.yandex.taxi.common.optional.Optional
import unnamed.HardwareSpeed
import unnamed.ObservableProvider
import unnamed.SpeedHistory
import unnamed.SpeedTrackingConfig
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Scheduler

/**
 * Класс отвечает за запись мгновенной скорости устройства в [SpeedHistory]
 */
internal class SpeedHistoryTracker(
    private val speedProvider: ObservableProvider,
    private val historyRepository: SpeedHistory,
    private val computationScheduler: Scheduler,
) {
    fun trackConfigChanges(
        configObservable: Observable<Optional<SpeedTrackingConfig>>,
    ): Observable<HardwareSpeed> {
        // switchMap disposes the previous inner stream on each new config, so only the latest
        // config records samples; distinctUntilChanged avoids restarting for a repeated config.
        return configObservable.observeOn(computationScheduler).distinctUntilChanged()
            .switchMap { optionalConfig ->
                when (val config = optionalConfig.orNull()) {
                    null -> clearHistoryStream()
                    else -> createTrackingStream(config)
                }
            }
    }

    private fun createTrackingStream(config: SpeedTrackingConfig): Observable<HardwareSpeed> {
        val throttleMillis = config.throttleMillis
        return speedProvider.observe().observeOn(computationScheduler)
            .let {
                if (throttleMillis != null && throttleMillis > 0) {
                    // throttleFirst keeps the first sample in each window and drops the rest; a
                    // null or non-positive throttleMillis lets every sample through.
                    it.throttleFirst(throttleMillis, TimeUnit.MILLISECONDS, computationScheduler)
                } else {
                    it
                }
            }.doOnNext { hw ->
                historyRepository.addSample(hw)
                historyRepository.setSampling(
                    config.samplingCount,
                    config.samplingIntervalMillis,
                )
            }
    }

    private fun clearHistoryStream(): Observable<HardwareSpeed> {
        // Clears once and completes without emitting, leaving switchMap waiting for the next
        // config.
        return Completable.fromAction { historyRepository.clear() }
            .subscribeOn(computationScheduler)
            .toObservable()
    }
}
