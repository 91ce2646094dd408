package unnamed

import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.Strategy

/** Builds the jump checks of the on-jump-or-divergence strategies. */
internal object JumpCheckerFactory {

    /**
     * A transition is a jump when the distance between the two fixes is more than the strategy's
     * top speed could cover in the time between them (plus the jitter threshold), widened by both
     * accuracies when the strategy checks divergence with accuracy.
     */
    fun create(strategy: Strategy.OnJumpOrDivergence): JumpChecker = JumpChecker { from, to ->
        if (from == null) {
            false
        } else {
            val seconds = from.timestampGapNs(to).nsToSec() +
                strategy.jitterThresholdMs / 1000.0
            val accuracies = if (strategy.checkDivergenceWithAccuracy) {
                (from.accuracyHorizontalM ?: 0f) + (to.accuracyHorizontalM ?: 0f)
            } else {
                0f
            }
            from.distanceBetween(to) > strategy.maxSpeedMS * seconds + accuracies
        }
    }
}
