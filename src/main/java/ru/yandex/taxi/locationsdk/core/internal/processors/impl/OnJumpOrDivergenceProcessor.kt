/*
 * Picks one location stream out of a primary group, alternative groups and reference groups of
 * input sources, and emits it as processor events. An input sorter produces per-group states,
 * which are combined with a one-shot reference timer into CombinedInputStates. chooseSelect then
 * prefers a usable primary group and otherwise asks alternativeSelector to pick among the usable
 * alternatives that pass the reference check. buildEvents turns each selection into a change
 * message and, if the location is newer, a Located event. The latest combined state is kept for
 * describe().
 */
package ru.yandex.taxi.locationsdk.core.internal.processors.impl

import io.reactivex.Observable
import io.reactivex.Scheduler

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.common.optional.presentOnlyValues
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.api.Strategy
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.InputSorter.InputSortState
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority
import unnamed.JumpCheckerFactory
import unnamed.LocationProcessor
import unnamed.LocationSdkTimeProvider
import unnamed.describeShort
import unnamed.toOutputLocation
import io.reactivex.functions.BiFunction
import unnamed.msToNs
import unnamed.toActivePriorityMap

/**
 * Класс для провайдинга лучшего источника координат из имеющихся, с учетом возможности прыжков.
 */
internal class OnJumpOrDivergenceProcessor(
    private val input: Observable<Location.InputLocation>,
    private val strategy: Strategy.OnJumpOrDivergence,
    private val compScheduler: Scheduler,
    private val timeProvider: LocationSdkTimeProvider,
    private val alternativeSelector: AlternativeSelector,
    private val outputType: LocationSource.OutputSource
) : LocationProcessor {

    /**
     * Written by doOnNext in observeEvents and read by describe(); the AtomicReference makes the
     * last written value visible to whichever thread calls describe(). It is null until the first
     * state arrives.
     */
    private val lastStates = AtomicReference<CombinedInputStates?>()

    /**
     * Shared by the sorter and allReferencesMatch, so both use the same jump test built from the
     * strategy.
     */
    private val matcher = JumpCheckerFactory.create(strategy)

    /**
     * Every configured group is tracked once; toSet drops a group listed both as primary and as
     * alternative or reference. The lambda gives each location an expiry: its actuality timestamp
     * plus locationTimeoutMs converted to nanoseconds.
     */
    private fun createSorter() = InputSorter(
        (strategy.alternativeGroups + strategy.referenceGroups).plusElement(strategy.primaryGroup).toSet(),
        input,
        timeProvider,
        compScheduler,
        { actualityTimestampNs + strategy.locationTimeoutMs.msToNs() },
        strategy.jumpDiscardTimeoutMs,
        matcher
    )

    override fun syncLocation(locationToSync: Location.OutputLocation) {
    }

    /**
     * All sources from every group are merged into one set, so a source in several groups appears
     * once in the map.
     */
    override fun observePriorities(): Observable<Map<LocationSource.InputSource, InputSourcePriority.Active>> =
        (strategy.primaryGroup +
                strategy.alternativeGroups.flatten() +
                strategy.referenceGroups.flatten()
                ).toSet().toActivePriorityMap()

    /**
     * Each subscription builds its own sorter and timer through observeStates.
     */
    override fun observeEvents(): Observable<LocationProcessor.Event> {
        return observeStates()
            .distinctUntilChanged()
            .doOnNext(lastStates::set)
            .scan(Optional.empty<Triple<SelectResult?, SelectResult, CombinedInputStates>>()) { selectAndStatesOpt, newStates ->
                val prev = selectAndStatesOpt.orNull()?.second
                // The scan seed is an empty Optional and is dropped by presentOnlyValues. Each
                // later step carries the previous SelectResult so that buildEvents can compare the
                // old choice with the new one.
                Optional.ofNullable(Triple(prev, chooseSelect(prev, newStates), newStates))
            }
            .presentOnlyValues()
            .concatMap { (prev, next, states) -> buildEvents(prev, next, states) }
    }

    override fun describe(): String {
        // Before any state has arrived, the concatenation yields "JDSBAP{null}".
        return "JDSBAP{" + lastStates.get()?.let { describeStates(it) } + "}"
    }

    private fun buildEvents(
        prevSelect: SelectResult?,
        nextSelect: SelectResult,
        nextStates: CombinedInputStates
    ): Observable<LocationProcessor.Event> {
        val prevBestLocation = prevSelect?.groupAndLocation?.second
        val nextBestLocation = nextSelect.groupAndLocation?.second
        val prevGroup = prevSelect?.groupAndLocation?.first
        val nextGroup = nextSelect.groupAndLocation?.first
        val events = mutableListOf<LocationProcessor.Event>()
        // A message is also sent when the group is unchanged but the reason differs, for example a
        // switch from "Waiting for reference" to "Primary and alternative groups are all bad",
        // both with a null group.
        if (nextGroup != prevGroup || nextSelect.reason != prevSelect?.reason) {
            val reason = nextSelect.reason
            events += LocationProcessor.Event.Message(
                "Selected group changed from $prevGroup to $nextGroup. Reason: $reason. " +
                        "State: {${describeStates(nextStates)}}"
            )
        }

        // Отдаём локацию, только если она новее предыдущей выбранной
        if (nextBestLocation != null &&
            (prevBestLocation == null || nextBestLocation.actualityTimestampNs > prevBestLocation.actualityTimestampNs)
        ) {
            // Timestamps must strictly increase. If the previous pick had 100 ns and the new one
            // also has 100 ns, no Located event is sent, even after a group switch.
            events += LocationProcessor.Event.Located(toOutputLocation(nextBestLocation, outputType))
        }
        return Observable.fromIterable(events)
    }

    private fun observeStates(): Observable<CombinedInputStates> {
        val sorterStates = createSorter().observe()
        // Таймер таймаута эталонов: 1 до срабатывания, 0 после
        val refsTimeout = Observable.timer(strategy.referenceTimeoutMs, TimeUnit.MILLISECONDS, compScheduler).startWith(1L)
        return Observable.combineLatest(
            sorterStates,
            refsTimeout,
            BiFunction<Map<Set<LocationSource.InputSource>, InputSortState?>, Long, CombinedInputStates> { states, timer ->
                val primaryState = states[strategy.primaryGroup]
                val alternativeGroups = strategy.alternativeGroups
                val alternatives = states.filter { it.key in alternativeGroups }
                val referenceGroups = strategy.referenceGroups
                val refs = states.filter { it.key in referenceGroups }
                CombinedInputStates(primaryState, alternatives, refs, timer == 0L)
            }
        )
    }

    private fun chooseSelect(prevSelect: SelectResult?, states: CombinedInputStates): SelectResult {
        val refSlots = states.refs.values
        // Selection is held only while no reference group has any state and the reference timer
        // has not yet fired. After the timeout, selection goes on without references.
        if (refSlots.none { it != null } && !states.refsTimedOut) {
            return SelectResult(null, "Waiting for reference")
        }
        // A reference state that timed out or jumped is left out of the check. If none remain,
        // allReferencesMatch is true on the empty list.
        val usableRefs = refSlots
            .filterNotNull()
            .filter { !it.timedOut && !it.jumped }
            .map { it.location }

        // Сверка с эталонами пропускается только в режиме проверки начального расхождения,
        // если основная группа уже выбрана и таймаут эталонов истёк
        val emitOnlyAtStart = prevSelect?.groupAndLocation?.first != strategy.primaryGroup || !states.refsTimedOut
        // The reference check is skipped only when checkInitialDivergenceOnly is set, the previous
        // pick was the primary group, and the reference timer has fired. In every other case the
        // check runs.
        val needToCheckRefs = emitOnlyAtStart || !strategy.checkInitialDivergenceOnly

        if (states.primaryState != null && states.primaryState.isUsable() && (!needToCheckRefs ||
                    states.primaryState.allReferencesMatch(usableRefs))
        ) {
            return SelectResult(strategy.primaryGroup to states.primaryState.location, "Primary group is good")
        } else {
            // mapNotNull repeats the null filter so the resulting map has non-null state values.
            val goodAlternatives = states.alternatives
                .filterValues { it != null && it.isUsable() && it.allReferencesMatch(usableRefs) }
                .mapNotNull { (group, state) -> state?.let { group to it } }
                .toMap()

            return if (goodAlternatives.isNotEmpty()) {
                // The selector receives the current time in nanoseconds. It may return null or a
                // group outside goodAlternatives; both cases end in the failure result below.
                val bestSource = alternativeSelector.select(goodAlternatives, timeProvider.currentTimeMillis().msToNs())
                val bestLocation = goodAlternatives[bestSource]?.location
                if (bestSource != null && bestLocation != null) {
                    SelectResult(
                        groupAndLocation = bestSource to bestLocation,
                        reason = "Best alternative source is $bestSource"
                    )
                } else {
                    SelectResult(null, "Failed to find best alternative: selector returned $bestSource")
                }
            } else {
                // Also reached when the primary group fails and no alternative groups are
                // configured.
                SelectResult(null, "Primary and alternative groups are all bad")
            }
        }
    }

    private fun describeState(state: InputSortState) =
        "l=[${describeShort(state.location)}]" +
                (state.pendingLocation?.let { ",p=[${describeShort(it)}]" } ?: ",p=null") +
                ",t=${state.timedOut}" +
                ",j=${state.jumped}"

    /**
     * A group with no state is shown as l=null.
     */
    private fun describeGroup(group: Set<LocationSource.InputSource>, state: InputSortState?) =
        "{group=[${group.joinToString(",")}],${state?.let { describeState(it) } ?: "l=null"}}"

    private fun describeStates(states: CombinedInputStates) = with(states) {
        "pri=" + describeGroup(strategy.primaryGroup, primaryState) +
                ",alt=" + alternatives.map { describeGroup(it.key, it.value) } +
                ",ref=" + refs.map { describeGroup(it.key, it.value) }
    }

    /**
     * A state is usable only when it is neither timed out nor flagged as jumped.
     */
    private fun InputSortState.isUsable() = !timedOut && !jumped

    /**
     * Evaluates matcher.isJump with each reference location against this state's location.
     */
    private fun InputSortState.allReferencesMatch(refs: List<Location>): Boolean =
        refs.all { matcher.isJump(it, this.location) }

    /**
     * A null groupAndLocation means nothing was selected. reason appears in the messages and takes
     * part in change detection.
     */
    private data class SelectResult(
        val groupAndLocation: Pair<Set<LocationSource.InputSource>, Location.InputLocation>?,
        val reason: String
    )

    /**
     * As a data class it is compared by value, so distinctUntilChanged in observeEvents drops
     * repeated identical states before selection. refsTimedOut becomes true once the reference
     * timer emits 0.
     */
    private data class CombinedInputStates(
        val primaryState: InputSortState?,
        val alternatives: Map<Set<LocationSource.InputSource>, InputSortState?>,
        val refs: Map<Set<LocationSource.InputSource>, InputSortState?>,
        val refsTimedOut: Boolean
    )
}
