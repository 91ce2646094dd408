/*
 * Defines a GNSS spoofing detector: start() begins observation and returns a Disposable that stops
 * it, while isSpoofing and isReceivingEvents are polled as current flags. The Factory always
 * builds GnssSpoofingDetectorApi24 and passes its arguments through unchanged. Permission lint is
 * suppressed there, so the caller is responsible for holding location permission.
 */
package ru.yandex.taxi.locationsdk.spoofing_detector.detectors.gnss

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable

import android.annotation.SuppressLint
import android.content.Context
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.spoofing_detector.SpoofingDetectorConfig
import unnamed.GnssSpoofingPredictor
import unnamed.TimeSource

internal interface GnssSpoofingDetector {

    val isSpoofing: Boolean

    fun start(): Disposable

    val isReceivingEvents: Boolean

    companion object Factory {

        @SuppressLint("MissingPermission")
        fun create(
            context: Context,
            predictor: GnssSpoofingPredictor,
            computationScheduler: Scheduler,
            log: Logger,
            configObservable: Observable<Optional<SpoofingDetectorConfig.GnssConfig>>,
            clock: TimeSource
        ): GnssSpoofingDetector =
            GnssSpoofingDetectorApi24(
                context = context,
                predictor = predictor,
                computationScheduler = computationScheduler,
                log = log,
                configObservable = configObservable,
                clock = clock
            )
    }
}
