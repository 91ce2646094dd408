package unnamed

import ru.yandex.taxi.locationsdk.core.time.TimestampSelector
import ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.OnJumpOrDivergenceProcessorConfig

/**
 * Returns the key of the first group reference whose fix cannot reach the current position,
 * or `null` if every reference can reach it.
 */
fun LocationFix.findFirstUnreachableKey(
    references: Map<GroupKey, GroupState>,
    reachability: OnJumpOrDivergenceProcessorConfig.Reachability,
    timestampSelector: TimestampSelector,
): GroupKey? {
    // The first key in the map's iteration order wins. An empty map returns null.
    return references.entries.firstOrNull { (_, reference) ->
        !reachability.isReachable(from = reference.location, to = this, timestampSelector)
    }?.key
}

/**
 * Returns `true` if there is at least one group reference that is reachable to the current position
 * from that group fix independently.
 */
fun LocationFix.hasReachableReference(
    references: Map<GroupKey, GroupState>,
    reachability: OnJumpOrDivergenceProcessorConfig.Reachability,
    timestampSelector: TimestampSelector,
): Boolean {
    // An empty map returns false, so having no references never counts as reachable.
    return references.any { (_, reference) ->
        reachability.isReachable(from = reference.location, to = this, timestampSelector)
    }
}

/**
 * Checks whether [to] can be reached from [from] at the configured maximum speed,
 * optionally allowing for the accuracy of both fixes.
 */
fun OnJumpOrDivergenceProcessorConfig.Reachability.isReachable(
    from: LocationFix,
    to: LocationFix,
    timestampSelector: TimestampSelector,
): Boolean {
    // Both accuracy radii are added, giving the widest gap the two fixes' error could explain. For
    // example, accuracies of 20 m and 30 m give 50 m.
    val distanceUncertainty = if (useAccuracy()) {
        (from.accuracy ?: defaultAccuracy()) + (to.accuracy ?: defaultAccuracy())
    } else Distance.zero
    // The distance is clamped at zero, so fixes whose error circles overlap always pass the
    // distance test.
    val fromToDistanceCorrected = from.distanceBetween(to)
        .minus(distanceUncertainty)
        .coerceAtLeast(Distance.zero)
    // The floor keeps equal or reversed timestamps from giving a zero or negative distance budget.
    val timestampShift = timestampSelector.minus(to.timestamp, from.timestamp)
        .coerceAtLeast(minTimeDelta())
    val maxDistance = maxSpeed().timesDuration(timestampShift)
    return fromToDistanceCorrected <= maxDistance
}
