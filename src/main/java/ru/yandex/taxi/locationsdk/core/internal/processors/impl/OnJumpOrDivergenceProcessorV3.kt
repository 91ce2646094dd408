/*
 * Chooses which group of input location sources feeds the output: the primary group while its
 * latest location passes all checks, otherwise the best passing alternative group. InputSorterV3
 * turns the input stream into a per-group state map. That map is combined with a one-shot
 * reference timer into CombinedInputStates, deduplicated and folded with scan, so each selection
 * can see the previous one. Each group state is checked for age, a recent jump, spoofing and
 * divergence from the reference groups that have not timed out. A status Message is emitted when
 * the chosen group or reason changes, and a Located event when the chosen location is newer than
 * the last one.
 */
package ru.yandex.taxi.locationsdk.core.internal.processors.impl

import java.util.Comparator
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.functions.BiFunction
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.common.optional.presentOnlyValues
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.Location.InputLocation
import ru.yandex.taxi.locationsdk.core.api.Location.OutputLocation
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.api.Strategy
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.InputSorter.InputSortState
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.InputSorterV3.Group
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority

import unnamed.JumpCheckerFactory
import unnamed.LocationProcessor
import unnamed.LocationSdkTimeProvider
import unnamed.anyMatches
import unnamed.findFirstNotMatching
import unnamed.isSpoofed
import unnamed.msToNs
import unnamed.secToNs
import unnamed.toActivePriorityMap
import unnamed.toLogString
import unnamed.toOutputLocation

/**
 * Nothing is selected until observeEvents is subscribed; each call to observeEvents builds a new
 * sorter and timer, while latestStates is shared by all of them and only feeds describe().
 */
internal class OnJumpOrDivergenceProcessorV3(
    private val input: Observable<InputLocation>,
    private val strategy: Strategy.OnJumpOrDivergence,
    private val compScheduler: Scheduler,
    private val timeProvider: LocationSdkTimeProvider,
    private val alternativeSelector: AlternativeSelector,
    private val outputType: LocationSource.OutputSource,
    private val locationTimeComparator: Comparator<Location>
) : LocationProcessor {

    /**
     * A null groupAndLocation means no group is chosen, either while waiting for references or
     * when every group fails; buildChangeEvents compares reasons, so a changed reason alone is
     * enough to produce a Message.
     */
    private data class SelectResult(
        val groupAndLocation: Pair<Group, InputLocation>?,
        val reason: String
    )

    /**
     * Accept always carries a non-null state, while Skip has a null state when the group has no
     * location yet.
     */
    private sealed class ProcessResult(open val state: InputSortState?) {
        data class Accept(override val state: InputSortState) : ProcessResult(state)
        data class Skip(override val state: InputSortState?, val reason: String) : ProcessResult(state)
    }

    /**
     * Being a data class lets distinctUntilChanged in observeEvents drop emissions whose four
     * fields all equal the previous one.
     */
    private data class CombinedInputStates(
        val primaryState: InputSortState?,
        val alternatives: Map<Group, InputSortState?>,
        val refs: Map<Group, InputSortState?>,
        val refsTimedOut: Boolean
    )

    /**
     * Used by check: MATCH_ALL rejects a location that fails to match any good ref, MATCH_ANY
     * needs a match with at least one good ref of another source type, and IGNORE skips the
     * divergence test.
     */
    private enum class RefsCheckMode {
        MATCH_ALL,
        MATCH_ANY,
        IGNORE
    }

    /**
     * Holds null until the first combined state arrives, which describe() has to tolerate.
     */
    private val latestStates = AtomicReference<CombinedInputStates>()
    private val primaryChecker = JumpCheckerFactory.primaryChecker(strategy)
    private val referenceChecker = JumpCheckerFactory.alternativeChecker(strategy)

    /**
     * chooseAlternative rebuilds an alternative Group from its types with the flags (false, false)
     * to look it up in the state map, so those flags must stay the same as in alternativeGroups.
     */
    private val primaryGroup: Group = Group(strategy.primaryGroup, false, true)
    private val alternativeGroups: List<Group> = strategy.alternativeGroups
        .map { types -> Group(types, false, false) }
    private val referenceGroups: List<Group> = strategy.referenceGroups
        .map { types -> Group(types, true, false) }

    private fun createStatesStream(): Observable<CombinedInputStates> {
        val sorter = createInputSorter()
        val groupStates = sorter.observeGroupStates()

        // Emits 1 at once and 0 once the reference timeout has passed
        val tickSubject = Observable.timer(
            strategy.referenceTimeoutMs,
            TimeUnit.MILLISECONDS,
            compScheduler
        ).startWith(1L)

        // combineLatest emits only after both sources have emitted; startWith(1L) makes the timer
        // side ready at once. For example, with referenceTimeoutMs = 3000, refsTimedOut is false
        // for the first 3 s and true for every later state.
        return Observable.combineLatest(groupStates, tickSubject, BiFunction { states: Map<Group, InputSortState?>, tick: Long ->
            CombinedInputStates(
                primaryState = states[primaryGroup],
                alternatives = states.filterKeys { it in alternativeGroups },
                refs = states.filterKeys { it in referenceGroups },
                refsTimedOut = tick == 0L
            )
        })
    }

    /**
     * Groups are passed as a set, so duplicate groups collapse into one; alternatives fall back to
     * jumpDiscardTimeoutMs when no separate alternative timeout is configured.
     */
    private fun createInputSorter(): InputSorterV3 {
        return InputSorterV3(
            (alternativeGroups + referenceGroups + primaryGroup).toSet(),
            input,
            timeProvider,
            compScheduler,
            createLocationExpirationGetter(),
            strategy.jumpDiscardTimeoutMs,
            strategy.alternativeJumpDiscardTimeoutMs ?: strategy.jumpDiscardTimeoutMs,
            JumpCheckerFactory.primaryDetector(strategy),
            JumpCheckerFactory.alternativeDetector(strategy)
        )
    }

    /**
     * Returns the absolute timestamp in nanoseconds after which a location counts as stale;
     * reference groups use referenceLocationTimeoutMs, all others locationTimeoutMs.
     */
    private fun createLocationExpirationGetter(): (Location, Boolean) -> Long {
        return when {
            strategy is Strategy.OnJumpOrDivergence.SelectByAccuracy && strategy.timeoutBasedOnAccuracy -> {
                { location, isRef ->
                    val timeout = location.actualityTimestampNs +
                        (if (isRef) strategy.referenceLocationTimeoutMs else strategy.locationTimeoutMs).msToNs()
                    // Takes off the time needed to cover the accuracy radius at averageSpeedMS.
                    // Example: locationTimeoutMs 10000, accuracy 50 m, speed 10 m/s gives 10 s − 5
                    // s, so the location expires 5 s after its actuality timestamp.
                    timeout - ((location.accuracyHorizontalM ?: strategy.defaultHorizontalAccuracyM) / strategy.averageSpeedMS)
                        .secToNs()
                }
            }
            else -> {
                { location, isRef ->
                    location.actualityTimestampNs +
                        (if (isRef) strategy.referenceLocationTimeoutMs else strategy.locationTimeoutMs).msToNs()
                }
            }
        }
    }

    /**
     * Tries the primary group first and falls back to chooseAlternative only when the primary is
     * skipped; prevSelect is the previous result from the scan in observeEvents.
     */
    private fun selectPrimary(states: CombinedInputStates, prevSelect: SelectResult?): SelectResult {
        // With no reference groups configured, all() over an empty map is true, so nothing is
        // selected until the reference timer fires.
        if (states.refs.values.all { it == null } && !states.refsTimedOut) {
            return SelectResult(null, "Waiting for reference")
        }

        // Timed-out reference states are dropped, so after a long pause this map may be empty.
        val refs = states.refs.mapNotNull { (group, state) ->
            if (state != null && !state.timedOut) {
                group to state
            } else {
                null
            }
        }.toMap()

        val refsCheckMode = when {
            strategy.checkInitialDivergenceOnly -> {
                val prevPrimaryGoodFor = prevSelect?.groupAndLocation?.first?.types
                when {
                    // Once the primary group was the last selection and the reference timer has
                    // fired, the primary stays selected without divergence checks; when
                    // checkInitialDivergenceOnly is false this mode is never chosen.
                    prevPrimaryGoodFor == strategy.primaryGroup && states.refsTimedOut -> {
                        // Primary was selected before and refs have timed out: skip the divergence check
                        RefsCheckMode.IGNORE
                    }
                    strategy.requireMatchWithAllRefs -> RefsCheckMode.MATCH_ALL
                    else -> RefsCheckMode.MATCH_ANY
                }
            }
            strategy.requireMatchWithAllRefs -> RefsCheckMode.MATCH_ALL
            else -> RefsCheckMode.MATCH_ANY
        }

        // Check primary group
        return when (val primaryResult = evaluateGroup(states.primaryState, refs, refsCheckMode, isPrimary = true)) {
            is ProcessResult.Accept -> {
                // Reasons are indented by two spaces because they are joined into the multi-line
                // status message.
                val reason = "  Primary group is good"
                SelectResult(primaryGroup to primaryResult.state.location, reason)
            }
            is ProcessResult.Skip -> {
                // Alternatives are checked only against the references, never against the primary
                // location.
                val alternativeResult = chooseAlternative(states.alternatives, refs)
                alternativeResult.copy(reason = "  Primary: ${primaryResult.reason}\n${alternativeResult.reason}")
            }
        }
    }

    private fun chooseAlternative(
        alternatives: Map<Group, InputSortState?>,
        goodRefs: Map<Group, InputSortState>
    ): SelectResult {
        // Alternatives never get the IGNORE mode, so they are always checked for divergence.
        val refsMatchMode = if (strategy.requireMatchWithAllRefs) {
            RefsCheckMode.MATCH_ALL
        } else {
            RefsCheckMode.MATCH_ANY
        }

        // Check each alternative against the good refs
        val goodAlternatives = alternatives.mapValues { (_, state) ->
            evaluateGroup(state, goodRefs, refsMatchMode, isPrimary = false)
        }

        val good = HashMap<Group, ProcessResult.Accept>()
        val bad = HashMap<Group, ProcessResult.Skip>()
        for ((group, result) in goodAlternatives) {
            when (result) {
                is ProcessResult.Accept -> good[group] = result
                is ProcessResult.Skip -> bad[group] = result
            }
        }
        // Every skipped line ends with a newline, so the text appended after it starts on its own
        // line.
        val skippedReason = if (bad.isNotEmpty()) {
            "  Skipped alts:\n" + bad.map { (group, process) ->
                "    ${group.toKeyString()}: ${process.reason}"
            }.joinToString("\n") + "\n"
        } else {
            ""
        }

        return if (good.isNotEmpty()) {
            // The selector sees only the accepted alternatives, keyed by their types, plus the
            // current elapsed realtime, and returns the chosen types or null.
            val selected = alternativeSelector.select(
                good.map { (group, process) ->
                    group.types to process.state
                }.toMap(),
                timeProvider.elapsedRealtime()
            )
            val selectedGroup = selected?.let { Group(it, false, false) }
            // The location comes from the full alternatives map; if the selector returns types not
            // among them, this is null and the failure reason below is used.
            val selectedLocation = alternatives[selectedGroup]?.location
            if (selectedGroup != null && selectedLocation != null) {
                val goodReason = skippedReason + "  Best alternative source is ${selectedGroup.toKeyString()}"
                SelectResult(selectedGroup to selectedLocation, goodReason)
            } else {
                val badReason = skippedReason + "  Failed to find best alternative: " +
                    "selector returned ${selectedGroup?.toKeyString()}"
                SelectResult(null, badReason)
            }
        } else {
            SelectResult(null, "${skippedReason}  Primary and alternative groups are all bad")
        }
    }

    /**
     * Returns null when the state is acceptable, otherwise a short reason; the checks run in
     * order, so an expired location reports "location too old" even if it also jumped or is
     * spoofed.
     */
    private fun check(
        state: InputSortState,
        refs: Map<Group, InputSortState>,
        refsMode: RefsCheckMode,
        isPrimary: Boolean
    ): String? {
        val checker = if (isPrimary) primaryChecker else referenceChecker
        return when {
            state.timedOut -> "location too old"
            state.jumped -> "jumped recently"
            state.location.isSpoofed() -> "spoofed"
            else -> {
                when (refsMode) {
                    RefsCheckMode.IGNORE -> {
                        null
                    }
                    RefsCheckMode.MATCH_ALL -> {
                        // Reports the first reference group whose location does not match, keyed
                        // by its Group.
                        checker
                            .findFirstNotMatching(refs.entries, state.location) { it.value.location }
                            ?.key
                            ?.let { diverged ->
                                "diverged from ${diverged.toKeyString()}"
                            }
                    }
                    RefsCheckMode.MATCH_ANY -> {
                        // References with the same source type as the checked location are
                        // removed, so a source cannot confirm itself.
                        val goodRefs = refs.values
                            .map { it.location }
                            .filterTo(mutableListOf()) { ref ->
                                ref.type != state.location.type
                            }
                        when {
                            checker.anyMatches(goodRefs, state.location) -> {
                                null
                            }
                            else -> "diverged from all good refs"
                        }
                    }
                }
            }
        }
    }

    /**
     * A group with no state yet is skipped with "no location" rather than checked.
     */
    private fun evaluateGroup(
        state: InputSortState?,
        refs: Map<Group, InputSortState>,
        refsMode: RefsCheckMode,
        isPrimary: Boolean
    ): ProcessResult {
        return if (state != null) {
            val reason = check(state, refs, refsMode, isPrimary)
            if (reason != null) {
                ProcessResult.Skip(state, reason)
            } else {
                ProcessResult.Accept(state)
            }
        } else {
            ProcessResult.Skip(null, reason = "no location")
        }
    }

    override fun syncLocation(locationToSync: OutputLocation) = Unit

    override fun observeEvents(): Observable<LocationProcessor.Event> {
        // Identical consecutive combined states are dropped, so the selection is not recomputed
        // for them.
        val states = createStatesStream().distinctUntilChanged()

        // scan first emits its empty seed, which presentOnlyValues removes; each later item pairs
        // the previous selection with the new one, and for the first state prevSelect is null.
        return states.doOnNext { latestStates.set(it) }
            .scan(Optional.empty<Triple<SelectResult?, SelectResult, CombinedInputStates>>()) { selectAndStatesOpt, newStates ->
                val prevSelect = selectAndStatesOpt.value?.second
                Optional.ofNullable(Triple(prevSelect, selectPrimary(newStates, prevSelect), newStates))
            }
            .presentOnlyValues()
            .concatMap { (prevSelect, nextSelect, nextStates) ->
                buildChangeEvents(prevSelect, nextSelect, nextStates)
            }
    }

    private fun buildChangeEvents(
        prevSelect: SelectResult?,
        nextSelect: SelectResult,
        nextStates: CombinedInputStates
    ): Observable<LocationProcessor.Event> {
        val prevLocation = prevSelect?.groupAndLocation?.second
        val nextLocation = nextSelect.groupAndLocation?.second
        val prevGroup = prevSelect?.groupAndLocation?.first
        val nextGroup = nextSelect.groupAndLocation?.first
        val events = mutableListOf<LocationProcessor.Event>()
        // On the first selection prevSelect is null, so its reason differs and a Message is always
        // sent.
        if (nextGroup != prevGroup || nextSelect.reason != prevSelect?.reason) {
            val statusMsg = buildString {
                val prevGroupString = prevGroup?.toKeyString()
                val nextGroupString = nextGroup?.toKeyString()
                append("Selected group changed from $prevGroupString to $nextGroupString.\n")
                append("Reason:\n")
                append(nextSelect.reason)
                append(".\n")
                append("State: ").append(describeStates(nextStates))
            }
            events += LocationProcessor.Event.Message(statusMsg)
        }
        // Only a strictly newer location is emitted; switching to a group whose location is the
        // same age or older gives a Message but no Located.
        if (nextLocation != null && (prevLocation == null ||
                locationTimeComparator.compare(nextLocation, prevLocation) > 0)) {
            events += LocationProcessor.Event.Located(toOutputLocation(nextLocation, outputType))
        }
        // concatMap keeps this order, so the Message always comes before the Located event.
        return Observable.fromIterable(events)
    }

    /**
     * The priority map is the union of all source types in every group and is fixed for the whole
     * life of the strategy.
     */
    override fun observePriorities(): Observable<Map<LocationSource.InputSource, InputSourcePriority.Active>> {
        val activeInputTypes = (
            strategy.primaryGroup +
                strategy.alternativeGroups.flatten() +
                strategy.referenceGroups.flatten()
            )
            .toSet()
        return activeInputTypes.toActivePriorityMap()
    }

    override fun describe(): String {
        val latest = latestStates.get()
        // Before the first state this stays null and shows up as the text "null" in the result.
        val latestString = latest?.let(::describeStates)
        return "JDSBAP$latestString"
    }

    /**
     * Gives the primary, alternative and reference groups on separate indented lines; it is used
     * both by describe() and in status messages.
     */
    private fun describeStates(latest: CombinedInputStates): String {
        return "{\n" +
            "  pri={${formatGroupState(primaryGroup, latest.primaryState)}},\n" +
            "  alt=${formatRefs(latest.alternatives)},\n" +
            "  ref=${formatRefs(latest.refs)}\n" +
            "}"
    }

    private fun formatGroupState(group: Group, state: InputSortState?): String {
        return "g=${group.toKeyString()},${state?.let { formatState(it) } ?: "l=null"}"
    }

    private fun formatRefs(alternatives: Map<Group, InputSortState?>): String {
        return alternatives
            .map { (group, state) ->
                "    {${formatGroupState(group, state)}}"
            }
            .joinToString(",\n")
            .let { "[\n$it\n  ]" }
    }

    /**
     * l is the current location, p the pending one or null, t the timed-out flag and j the jumped
     * flag.
     */
    private fun formatState(state: InputSortState): String {
        return "l=[${state.location.toLogString()}]" +
            ",p=${state.pendingLocation?.let { "[${it.toLogString()}]" } ?: "null"}" +
            ",t=${state.timedOut},j=${state.jumped}"
    }
}
