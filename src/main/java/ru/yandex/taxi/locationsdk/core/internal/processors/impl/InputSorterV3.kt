/*
 * Folds a stream of input locations into a state for each group and publishes those states again
 * whenever new input arrives or enough time passes for a group's flags to change.
 * observeInnerStates keeps, for each group, its newest location, the one before it and a jump
 * timestamp, starting from null for every group. observeGroupStates arms timers for the moments a
 * jump window or an expiration ends, re-emits the current map on each tick, and converts it into
 * InputSorter.InputSortState values using the clock. Primary groups use the primary jump detector
 * and discard timeout; all other groups use the alternative ones.
 */
package ru.yandex.taxi.locationsdk.core.internal.processors.impl

import java.util.concurrent.TimeUnit

import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource

import io.reactivex.Observable
import io.reactivex.Scheduler
import unnamed.JumpChecker
import unnamed.LocationSdkTimeProvider
import unnamed.msToNs

internal class InputSorterV3(
    groups: Set<Group>,
    private val input: Observable<Location.InputLocation>,
    private val timeProvider: LocationSdkTimeProvider,
    private val compScheduler: Scheduler,
    private val getExpTimeNs: (Location, Boolean) -> Long,
    private val primaryJumpDiscardTimeoutMs: Long,
    private val alternativeJumpDiscardTimeoutMs: Long,
    private val primaryJumpDetector: JumpChecker,
    private val alternativeJumpDetector: JumpChecker,
) {
    /**
     * A location belongs to every group whose types contain its type, so one location can update
     * several groups; isReference is passed to getExpTimeNs.
     */
    data class Group(
        val types: Set<LocationSource.InputSource>,
        val isReference: Boolean,
        val isPrimary: Boolean,
    )

    /**
     * Immutable, so each change builds a new instance and distinctUntilChanged can compare states
     * by data equality.
     */
    private data class GroupStateInner(
        val lastLocation: Location.InputLocation,
        val prevLocation: Location.InputLocation?,
        val lastJumpTimeNs: Long?
    ) {
        /**
         * Shifts the current lastLocation into prevLocation, so only the two most recent accepted
         * locations are kept.
         */
        fun update(location: Location.InputLocation, jumpDetector: JumpChecker): GroupStateInner =
            GroupStateInner(
                lastLocation = location,
                prevLocation = lastLocation,
                lastJumpTimeNs = if (jumpDetector.isJump(lastLocation, location))
                    lastJumpTimeNs
                else
                    location.actualityTimestampNs,
            )

        fun mapToGroupState(
            timeNs: Long, jumpDiscardTimeoutMs: Long, getExpTimeNs: (Location) -> Long
        ): InputSorter.InputSortState {
            val expiresInNs = getExpTimeNs(lastLocation)
            val isActive = timeNs >= expiresInNs
            // With lastJumpTimeNs at 1_000_000_000 and a window of 500_000_000 ns after msToNs,
            // the flag holds until timeNs reaches 1_500_000_000.
            val jumpDetected = (lastJumpTimeNs != null) &&
                (timeNs < (lastJumpTimeNs + jumpDiscardTimeoutMs.msToNs()))
            return InputSorter.InputSortState(lastLocation, prevLocation, isActive, jumpDetected)
        }

        // Positive delays until the jump flag or the expiration state of this group changes.
        fun getTriggerDelaysNs(
            currentTimeNs: Long,
            jumpDiscardTimeoutMs: Long,
            getExpTimeNs: (Location) -> Long,
        ): List<Long> =
            listOfNotNull(
                lastJumpTimeNs?.plus(jumpDiscardTimeoutMs.msToNs())?.minus(currentTimeNs),
                getExpTimeNs(lastLocation) - currentTimeNs,
            ).filter { it > 0 }
    }

    private fun selectJumpDetector(key: Group): JumpChecker =
        if (key.isPrimary) {
            primaryJumpDetector
        } else {
            alternativeJumpDetector
        }

    private fun selectJumpDiscardTimeoutMs(key: Group) =
        if (key.isPrimary) {
            primaryJumpDiscardTimeoutMs
        } else {
            alternativeJumpDiscardTimeoutMs
        }

    /**
     * Seed for scan: every group starts as null, and scan emits this map first, so subscribers see
     * all groups before any input arrives.
     */
    private val groupStates: Map<Group, GroupStateInner?> =
        groups.associateWith { null }

    private fun observeInnerStates(): Observable<Map<Group, GroupStateInner?>> {
        return input
            .scan(groupStates) { states, location ->
                states.mapValues { (key, state) ->
                    if (location.type in key.types) {
                        // The first location for a group is taken whatever its timestamp, with no
                        // jump check.
                        if (state == null) {
                            GroupStateInner(lastLocation = location, prevLocation = null, lastJumpTimeNs = null)
                        } else if (location.actualityTimestampNs > state.lastLocation.actualityTimestampNs) {
                            state.update(location, jumpDetector = selectJumpDetector(key))
                        } else {
                            state
                        }
                    } else {
                        state
                    }
                }
            }
            .distinctUntilChanged()
    }

    // Re-emits the inner states whenever a group's state may change with time alone.
    fun observeGroupStates(): Observable<Map<Group, InputSorter.InputSortState?>> =
        observeInnerStates()
            .switchMap { innerStates ->
                val currentTimeNs = timeProvider.currentTimeMillis().msToNs()
                // Delays are measured from when this map arrived. Already-passed moments schedule
                // nothing, and switchMap drops pending timers when a new map comes. For example,
                // an expiration at 3 s seen at 1 s arms a 2 s timer.
                innerStates
                    .filterValues { value -> value != null }
                    .flatMap { (key, value) ->
                        value
                            ?.getTriggerDelaysNs(currentTimeNs, selectJumpDiscardTimeoutMs(key)) {
                                getExpTimeNs(it, key.isReference)
                            }
                            .orEmpty()
                    }
                    .distinct()
                    .map { Observable.timer(it, TimeUnit.NANOSECONDS, compScheduler) }
                    .let { Observable.merge(it) }
                    .startWith(0L)
                    .map {
                        // startWith passes the map on at once, and each timer tick re-emits the
                        // same map so the next step re-reads the clock.
                        innerStates
                    }
            }
            .map { innerStates ->
                val currentTimeNs = timeProvider.currentTimeMillis().msToNs()
                // States are recomputed at the tick time, and the final distinctUntilChanged drops
                // ticks that changed nothing.
                innerStates.mapValues { (key, value) ->
                    value?.mapToGroupState(currentTimeNs, selectJumpDiscardTimeoutMs(key)) {
                        getExpTimeNs(it, key.isReference)
                    }
                }
            }
            .distinctUntilChanged()
}
