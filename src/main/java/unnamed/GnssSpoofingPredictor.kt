package unnamed

import android.location.GnssMeasurementsEvent
import ru.yandex.taxi.locationsdk.spoofing_detector.gnss.predictor.GnssMeasurementsFeatureConverter
import ru.yandex.taxi.locationsdk.spoofing_detector.gnss.predictor.NativeSpoofingPredictionModel

/**
 * Tells from one batch of raw GNSS measurements how likely the fix is spoofed (0..1); null when
 * the batch gives no features.
 */
interface GnssSpoofingPredictor {
    fun predict(event: GnssMeasurementsEvent): Double?

    /** The probability from which a batch counts as spoofed when the config sets none. */
    fun defaultThreshold(): Double

    /** The SDK's predictor: the measurement features fed to the native prediction model. */
    object Native : GnssSpoofingPredictor {
        override fun predict(event: GnssMeasurementsEvent): Double? =
            GnssMeasurementsFeatureConverter.convert(event.clock, event.measurements)
                ?.let(NativeSpoofingPredictionModel::getSpoofingModelPrediction)

        override fun defaultThreshold(): Double = 0.5
    }
}
