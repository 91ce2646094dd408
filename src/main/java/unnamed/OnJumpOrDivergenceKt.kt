package unnamed

import ru.yandex.taxi.locationsdk.core.time.TimestampSelector
import ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.OnJumpOrDivergenceProcessorConfig

internal fun OnJumpOrDivergenceProcessorConfig.JumpLimits.computeJumpDistance(
    location: LocationFix,
    timestamp: CombinedTimestamp,
    timestampSelector: TimestampSelector
): Double {
    // Distance is accuracy, or defaultAccuracy when it is null, plus maxSpeed times the elapsed
    // duration.
    val durations = timestampSelector.durationBetween(timestamp, location.timestamp)
    val fromAccuracy = location.accuracy ?: defaultAccuracy()
    return fromAccuracy.plusMeters(maxSpeed() * durations)
}

internal fun OnJumpOrDivergenceProcessorConfig.JumpLimits.computeJumpDuration(
    location: LocationFix,
): Long {
    // The time needed to cover the accuracy radius at maxSpeed.
    val fromAccuracy = location.accuracy ?: defaultAccuracy()
    return fromAccuracy.timeToTravel(maxSpeed())
}
