/*
 * Suppresses location jumps by checking whether each new location is reachable from the last
 * accepted one, using a three-state machine. A run of mutually reachable locations in Stabilizing
 * becomes Stable once it meets the count and duration minimums. From Stable, an unreachable
 * location enters Jumped, anchored at the last stable location; a later location reachable from
 * that anchor returns to Stable. Unknown reachability, and jumps lasting too long or spanning too
 * many locations, restart Stabilizing from the new location.
 */
package ru.yandex.taxi.locationsdk.core.internal.processors.impl.experimental.util

import ru.yandex.taxi.locationsdk.core.api.Location
import unnamed.JumpFilterParams
import unnamed.timestampGapNs

internal class ReachabilityJumpFilter(
    private val reachabilityDetector: ReachabilityDetector,
    private val params: JumpFilterParams,
) : JumpFilter {
    override fun filter(
        previousState: JumpFilterState?,
        location: Location.InputLocation,
    ): JumpFilterState {
        // Locations that are not newer than the last processed one leave the state unchanged
        if (previousState != null && location.actualityTimestampNs <= previousState.location.actualityTimestampNs) {
            return previousState
        }

        return when (previousState) {
            null -> startStabilizing(location)
            is JumpFilterState.Stabilizing -> handleStabilizing(previousState, location)
            is JumpFilterState.Stable -> handleStable(previousState, location)
            is JumpFilterState.Jumped -> handleJumped(previousState, location)
        }
    }

    /**
     * Each jumped location is checked against lastStableLocation, not the previous jumped one, so
     * outliers cannot chain; recovery yields a Stable state without previousStableLocation.
     */
    private fun handleJumped(previousState: JumpFilterState.Jumped, location: Location.InputLocation): JumpFilterState {
        return when (reachabilityDetector.checkReachability(
            previousState.lastStableLocation, location
        )) {
            ReachabilityDetector.Status.Reachable ->
                JumpFilterState.Stable(
                    location = location,
                    previousStableLocation = null,
                )

            ReachabilityDetector.Status.UnreachableShort,
            ReachabilityDetector.Status.UnreachableLong -> {
                // The count includes the first jumped location set by jumpOrStabilize. With
                // maxJumpedStateLocationCount 3, the third unreachable location stays Jumped and
                // the fourth restarts stabilizing.
                val newCount = previousState.jumpedLocationCount + 1
                if (newCount > params.maxJumpedStateLocationCount
                    || previousState.lastStableLocation.timestampGapNs(location) > params.maxJumpedStateDurationNs
                ) {
                    startStabilizing(location = location)
                } else {
                    JumpFilterState.Jumped(
                        lastStableLocation = previousState.lastStableLocation,
                        jumpedLocationCount = newCount,
                        location = location,
                    )
                }
            }

            ReachabilityDetector.Status.Unknown -> startStabilizing(location = location)
        }
    }

    private fun handleStabilizing(
        previousState: JumpFilterState.Stabilizing,
        location: Location.InputLocation
    ): JumpFilterState {
        // Reachability is checked against the latest stabilizing location, while the duration
        // minimum is measured from firstStableLocation.
        return when (reachabilityDetector.checkReachability(previousState.location, location)) {
            ReachabilityDetector.Status.Reachable -> {
                val newCount = previousState.stableLocationCount + 1
                val durationNs = previousState.firstStableLocation.timestampGapNs(location)

                // Example with minimum count 3: A starts at 1, reachable B gives 2, reachable C
                // gives 3. C becomes Stable only if the gap from A to C also meets
                // minStabilizingStateDurationNs; otherwise counting continues.
                if (newCount >= params.minStabilizingStateLocationCount &&
                    durationNs >= params.minStabilizingStateDurationNs
                ) {
                    JumpFilterState.Stable(
                        previousStableLocation = if (newCount >= 2) {
                            previousState.location
                        } else {
                            null
                        },
                        location = location,
                    )
                } else {
                    JumpFilterState.Stabilizing(
                        firstStableLocation = previousState.firstStableLocation,
                        stableLocationCount = newCount,
                        location = location,
                    )
                }
            }

            // Any failed or unknown check discards the run and starts a new one at this location.
            ReachabilityDetector.Status.Unknown,
            ReachabilityDetector.Status.UnreachableShort,
            ReachabilityDetector.Status.UnreachableLong -> startStabilizing(location = location)
        }
    }

    private fun handleStable(
        previousState: JumpFilterState.Stable,
        location: Location.InputLocation
    ): JumpFilterState {
        return when (reachabilityDetector.checkReachability(previousState.location, location)) {
            ReachabilityDetector.Status.Reachable ->
                JumpFilterState.Stable(
                    location = location,
                    previousStableLocation = previousState.location,
                )

            ReachabilityDetector.Status.UnreachableShort -> {
                jumpOrStabilize(previousState, location)
            }

            ReachabilityDetector.Status.UnreachableLong -> {
                // A long jump is still accepted when the path from the earlier stable location,
                // through the last one, to the new location is reachable. This needs
                // usePreviousStableLocation and a non-null previousStableLocation, which is null
                // right after recovering from Jumped.
                val ppl = previousState.previousStableLocation
                if (params.usePreviousStableLocation &&
                    ppl != null &&
                    reachabilityDetector.checkViaMidpoint(
                        from = ppl, mid = previousState.location, to = location
                    ) == ReachabilityDetector.Status.Reachable
                ) {
                    JumpFilterState.Stable(
                        previousStableLocation = previousState.location,
                        location = location
                    )
                } else {
                    jumpOrStabilize(previousState, location)
                }
            }

            ReachabilityDetector.Status.Unknown -> startStabilizing(location = location)
        }
    }

    /**
     * maxJumpedStateLocationCount below 1 disables Jumped, and a gap already over
     * maxJumpedStateDurationNs skips it too. Otherwise the last stable location becomes the
     * anchor, with a count of 1.
     */
    private fun jumpOrStabilize(
        previousState: JumpFilterState.Stable,
        location: Location.InputLocation,
    ): JumpFilterState =
        if (1 > params.maxJumpedStateLocationCount ||
            previousState.location.timestampGapNs(location) > params.maxJumpedStateDurationNs
        ) {
            startStabilizing(location)
        } else {
            JumpFilterState.Jumped(
                lastStableLocation = previousState.location,
                jumpedLocationCount = 1,
                location = location,
            )
        }


    /**
     * Each restart begins a fresh run at this location with count 1, dropping earlier history.
     */
    private fun startStabilizing(location: Location.InputLocation) =
        JumpFilterState.Stabilizing(
            firstStableLocation = location,
            stableLocationCount = 1,
            location = location
        )
}
