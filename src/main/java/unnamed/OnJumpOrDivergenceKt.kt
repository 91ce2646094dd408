/*
 * Estimates how far, and for how long, a fix's position may plausibly move, given its accuracy and
 * a configured maximum speed. A missing accuracy falls back to defaultAccuracy.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.time.TimestampSelector
import ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.OnJumpOrDivergenceProcessorConfig

internal fun OnJumpOrDivergenceProcessorConfig.AccuracyEstimation.computeJumpDistance(
    location: LocationFix,
    timestamp: CombinedTimestamp,
    timestampSelector: TimestampSelector
): Distance {
    val durations = timestampSelector.minus(timestamp, location.timestamp)
    val fromAccuracy = location.accuracy ?: defaultAccuracy()
    // Accuracy plus the distance coverable at maxSpeed over the elapsed time. For example,
    // accuracy 10 and maxSpeed 5 per second over 2 seconds give 20.
    return fromAccuracy + maxSpeed().timesDuration(durations)
}

internal fun OnJumpOrDivergenceProcessorConfig.AccuracyEstimation.computeJumpDuration(
    location: LocationFix,
): kotlin.time.Duration {
    val fromAccuracy = location.accuracy ?: defaultAccuracy()
    return fromAccuracy.timeToTravel(maxSpeed())
}
