package ru.yandex.taxi.locationsdk.spoofing_detector.detectors.gnss

import android.annotation.SuppressLint
import android.content.Context
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.spoofing_detector.SpoofingDetectorConfig
import unnamed.GnssSpoofingPredictor
import unnamed.TimeSource
import unnamed.mj4
import unnamed.oO0
import unnamed.ug3

internal interface GnssSpoofingDetector {

    val isSpoofing: Boolean

    fun start(): oO0

    val isReceivingEvents: Boolean

    companion object Factory {

        /**
         * Always builds the API 24 implementation, so callers must run on API 24 or above. The
         * suppressed check means ACCESS_FINE_LOCATION must already be granted before start.
         */
        @SuppressLint("MissingPermission")
        fun create(
            context: Context,
            predictor: GnssSpoofingPredictor,
            computationScheduler: mj4,
            log: Logger,
            configObservable: ug3<Optional<SpoofingDetectorConfig.GnssConfig>>,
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
