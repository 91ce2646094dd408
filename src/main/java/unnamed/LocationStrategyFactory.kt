/*
 * Declares a factory that turns an output location into a LocationProcessor.Result. Its companion
 * builds a Kalman-based estimator and an output converter.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.Strategy
import ru.yandex.taxi.locationsdk.core.log.Logger

internal interface LocationStrategyFactory {
    fun createOutput(location: Location.OutputLocation): LocationProcessor.Result

    companion object {
        fun createEstimator(params: Strategy.EstimatedLocationParams, logger: Logger): KalmanLocationProcessor {
            // Every call builds a new KalmanFilter and tracker, so estimators never share filter
            // state.
            val tracker = PositionVelocityTracker(KalmanFilter())
            return KalmanLocationProcessor(params, tracker, logger)
        }

        /**
         * Each call returns a new converter instance.
         */
        fun createStore(): OutputLocationConverter {
            return OutputLocationConverter()
        }
    }
}
