/*
 * Groups count and nanosecond duration thresholds for stabilizing and jumped location states.
 */
package unnamed

internal data class JumpFilterParams(
    val minStabilizingStateLocationCount: Int,
    val minStabilizingStateDurationNs: Long,
    val maxJumpedStateLocationCount: Int,
    val maxJumpedStateDurationNs: Long,
    val usePreviousStableLocation: Boolean,
)
