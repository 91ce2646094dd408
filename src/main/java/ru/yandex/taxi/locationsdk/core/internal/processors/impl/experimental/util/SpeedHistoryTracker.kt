package ru.yandex.taxi.locationsdk.core.internal.processors.impl.experimental.util

import java.util.concurrent.TimeUnit
import ru.yandex.taxi.common.optional.Optional
import unnamed.HardwareSpeed
import unnamed.ObservableProvider
import unnamed.SpeedHistory
import unnamed.TrackingConfig
import unnamed.mj4
import unnamed.optionalValue
import unnamed.ug3
import unnamed.zc0

/**
 * Класс отвечает за запись мгновенной скорости устройства в [SpeedHistory]
 */
class SpeedHistoryTracker(
    private val speedProvider: ObservableProvider,
    private val historyRepository: SpeedHistory,
    private val computationScheduler: mj4,
) {
    /**
     * An empty config clears the stored history; a present one records speed samples under its
     * settings.
     */
    fun trackConfigChanges(
        configObservable: ug3<Optional<TrackingConfig>>,
    ): ug3<HardwareSpeed> {
        return configObservable.n0(computationScheduler).y()
            .L0 { optionalConfig ->
                when (val config = optionalValue(optionalConfig)) {
                    null -> clearHistoryStream()
                    else -> createTrackingStream(config)
                }
            }
    }

    private fun createTrackingStream(config: TrackingConfig): ug3<HardwareSpeed> {
        val throttleMillis = config.throttleMillis
        return speedProvider.observe().n0(computationScheduler)
            .let {
                // A null or non-positive throttleMillis means every sample is recorded.
                if (throttleMillis != null && throttleMillis > 0) {
                    it.R0(throttleMillis, TimeUnit.MILLISECONDS, computationScheduler)
                } else {
                    it
                }
            }.G { hw ->
                historyRepository.addSample(hw)
                // Sampling settings are reapplied with every recorded sample, so the repository
                // holds the current config's values.
                historyRepository.setSampling(
                    config.samplingCount,
                    config.samplingIntervalMillis,
                )
            }
    }

    private fun clearHistoryStream(): ug3<HardwareSpeed> {
        return zc0.h { historyRepository.clear() }
            .p(computationScheduler)
            .r()
    }
}
