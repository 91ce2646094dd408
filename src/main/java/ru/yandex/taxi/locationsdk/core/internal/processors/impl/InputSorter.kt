package ru.yandex.taxi.locationsdk.core.internal.processors.impl

import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import unnamed.JumpChecker
import unnamed.LocationSdkTimeProvider
import unnamed.msToNs

/**
 * Keeps, for each group of input sources, its latest location and whether that location has timed
 * out or follows a jump. States are re-emitted when a timeout or a jump discard period ends.
 * Times are wall-clock nanoseconds (actuality timestamps).
 */
internal class InputSorter(
    private val groups: Set<Set<LocationSource.InputSource>>,
    private val input: Observable<Location.InputLocation>,
    private val timeProvider: LocationSdkTimeProvider,
    private val compScheduler: Scheduler,
    private val getExpTimeNs: Location.() -> Long,
    private val jumpDiscardTimeoutMs: Long,
    private val jumpChecker: JumpChecker,
) {
    /**
     * A group's state: its latest location, the one before it, whether the latest has expired,
     * and whether a jump was seen less than the discard timeout ago.
     */
    data class InputSortState(
        val location: Location.InputLocation,
        val pendingLocation: Location.InputLocation?,
        val timedOut: Boolean,
        val jumped: Boolean,
    ) {
        fun location(): Location.InputLocation = location
    }

    private data class GroupState(
        val lastLocation: Location.InputLocation,
        val prevLocation: Location.InputLocation?,
        val lastJumpTimeNs: Long?,
    ) {
        fun toSortState(nowNs: Long, discardTimeoutMs: Long, expTimeNs: Long): InputSortState =
            InputSortState(
                location = lastLocation,
                pendingLocation = prevLocation,
                timedOut = nowNs >= expTimeNs,
                jumped = lastJumpTimeNs != null && nowNs < lastJumpTimeNs + discardTimeoutMs.msToNs(),
            )
    }

    private fun observeGroupStates(): Observable<Map<Set<LocationSource.InputSource>, GroupState?>> =
        input.scan(groups.associateWith<Set<LocationSource.InputSource>, GroupState?> { null }) { states, location ->
            states.mapValues { (group, state) ->
                when {
                    location.type !in group -> state
                    state == null -> GroupState(location, null, null)
                    location.actualityTimestampNs <= state.lastLocation.actualityTimestampNs -> state
                    !jumpChecker.isJump(state.lastLocation, location) ->
                        GroupState(location, state.lastLocation, location.actualityTimestampNs)
                    else -> GroupState(location, state.lastLocation, state.lastJumpTimeNs)
                }
            }
        }.distinctUntilChanged()

    private fun nowNs(): Long = timeProvider.currentTimeMillis().msToNs()

    /** The sorted state of every group (null until the group has a location). */
    fun observe(): Observable<Map<Set<LocationSource.InputSource>, InputSortState?>> =
        observeGroupStates()
            .switchMap { states ->
                val nowNs = nowNs()
                // Each pending expiry or end of a jump discard period re-evaluates the states.
                val delaysNs = states.values.filterNotNull().flatMap { state ->
                    listOfNotNull(
                        state.lastLocation.getExpTimeNs() - nowNs,
                        state.lastJumpTimeNs?.let { it + jumpDiscardTimeoutMs.msToNs() - nowNs },
                    )
                }.filter { it > 0 }.distinct()
                Observable.merge(delaysNs.map { Observable.timer(it, TimeUnit.NANOSECONDS, compScheduler) })
                    .startWith(0L)
                    .map { states }
            }
            .map { states ->
                val nowNs = nowNs()
                states.mapValues { (_, state) ->
                    state?.toSortState(nowNs, jumpDiscardTimeoutMs, state.lastLocation.getExpTimeNs())
                }
            }
            .distinctUntilChanged()
}
