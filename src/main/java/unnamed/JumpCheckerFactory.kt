package unnamed

import ru.yandex.taxi.locationsdk.core.api.Strategy

/**
 * Builds the location checks of the on-jump-or-divergence strategies. As their callers read it
 * (the sorters, `anyMatches`, `findFirstNotMatching`), `isJump(from, to)` answers true when `to`
 * agrees with `from`: the strategy's top speed covers the distance between the two fixes in the
 * time between them (plus the jitter threshold), widened by both accuracies when asked. A false
 * answer is a jump (or a divergence from a reference). With no `from` there is nothing to jump from.
 */
internal object JumpCheckerFactory {

    fun create(strategy: Strategy.OnJumpOrDivergence): JumpChecker =
        create(strategy.maxSpeedMS, strategy.jitterThresholdMs, strategy.checkDivergenceWithAccuracy)

    /** Matches the primary group's fixes against the references. */
    fun primaryChecker(strategy: Strategy.OnJumpOrDivergence): JumpChecker =
        strategy.primaryMatchRefParams?.let(::create) ?: create(strategy)

    /** Matches the alternative groups' fixes against the references. */
    fun alternativeChecker(strategy: Strategy.OnJumpOrDivergence): JumpChecker =
        strategy.alternativeMatchRefParams?.let(::create) ?: create(strategy)

    /** Tells a jump between consecutive fixes of the primary group. */
    fun primaryDetector(strategy: Strategy.OnJumpOrDivergence): JumpChecker =
        strategy.primaryInputJumpParams?.let(::create) ?: create(strategy)

    /** Tells a jump between consecutive fixes of an alternative or reference group. */
    fun alternativeDetector(strategy: Strategy.OnJumpOrDivergence): JumpChecker =
        strategy.alternativeInputJumpParams?.let(::create) ?: create(strategy)

    private fun create(params: Strategy.OnJumpOrDivergence.ReachabilityParams): JumpChecker =
        create(params.maxSpeedMS, params.jitterThresholdMs, params.useAccuracy)

    private fun create(maxSpeedMS: Float, jitterThresholdMs: Long, useAccuracy: Boolean): JumpChecker =
        JumpChecker { from, to ->
            if (from == null) {
                true
            } else {
                val seconds = from.timestampGapNs(to).nsToSec() + jitterThresholdMs / 1000.0
                val accuracies = if (useAccuracy) {
                    (from.accuracyHorizontalM ?: 0f) + (to.accuracyHorizontalM ?: 0f)
                } else {
                    0f
                }
                from.distanceBetween(to) <= maxSpeedMS * seconds + accuracies
            }
        }
}
