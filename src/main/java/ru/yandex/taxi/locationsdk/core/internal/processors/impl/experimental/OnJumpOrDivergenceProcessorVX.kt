/*
 * Turns grouped input locations into one selected location stream: a primary group is preferred,
 * alternative groups are used when it fails, and reference groups act as the yardstick for
 * divergence. buildCombinedStates joins per-group states from an InputSorterV3 with a
 * reference-wait timer, and observeEvents folds each new combined state with the previous
 * selection through selectGroup. selectGroup runs selectPrimaryGroup, falls back to
 * selectBestAlternative, and passes the winner through the JumpFilter with the previous filter
 * state. collectEvents turns each selection change into log messages and a Located event, which
 * the estimator then accepts or rejects on compScheduler. latestStates only mirrors the newest
 * combined state for describe.
 */
package ru.yandex.taxi.locationsdk.core.internal.processors.impl.experimental

import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.common.optional.presentOnlyValues
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.api.Strategy
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.AlternativeSelector
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.InputSorter
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.InputSorterV3
import unnamed.toOutputLocation
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.experimental.util.JumpFilter
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.experimental.util.JumpFilterState
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority

import unnamed.JumpChecker
import unnamed.JumpCheckerFactory
import unnamed.LocationProcessor
import unnamed.LocationProcessor.Event
import unnamed.LocationStrategyFactory
import unnamed.SpoofDetector
import unnamed.LocationSdkTimeProvider
import unnamed.anyMatches
import unnamed.findFirstNotMatching
import unnamed.formatGroup
import unnamed.msToNs
import unnamed.secToNs
import unnamed.toActivePriorityMap
import unnamed.toLogString

/**
 * locationTimeComparator decides whether a newly selected location is newer than the one already
 * output; a location is emitted only when it compares greater.
 */
internal class OnJumpOrDivergenceProcessorVX(
    private val input: Observable<Location.InputLocation>,
    private val strategy: Strategy.OnJumpOrDivergence,
    private val compScheduler: Scheduler,
    private val timeProvider: LocationSdkTimeProvider,
    private val alternativeSelector: AlternativeSelector,
    private val outputType: LocationSource.OutputSource,
    private val jumpFilter: JumpFilter,
    private val locationEstimator: LocationStrategyFactory,
    private val locationTimeComparator: Comparator<Location>
) : LocationProcessor
{
    // Written by doOnNext in observeEvents and read only by describe; until the first combined
    // state arrives it is null and describe appends the text "null".
    private val latestStates = AtomicReference<CombinedInputStates?>()
    private val primaryFilter: JumpChecker
    private val alternativeFilter: JumpChecker
    private val primaryGroup: InputSorterV3.Group
    private val alternativeGroups: List<InputSorterV3.Group>
    private val referenceGroups: List<InputSorterV3.Group>

    init {
        primaryFilter = JumpCheckerFactory.primaryChecker(strategy)
        alternativeFilter = JumpCheckerFactory.alternativeChecker(strategy)
        // The primary group is the only one built with the third flag set, and reference groups
        // are the only ones built with the second flag set; createInputSorter registers these same
        // instances, so lookups by group in the sorter's state map depend on them.
        primaryGroup = InputSorterV3.Group(strategy.primaryGroup, false, true)
        alternativeGroups = strategy.alternativeGroups.map { InputSorterV3.Group(it, false, false) }
        referenceGroups = strategy.referenceGroups.map { InputSorterV3.Group(it, true, false) }
    }

    override fun describe(): String {
        return "JDSBAP${latestStates.get()?.let { formatCombinedStates(it) }}"
    }

    override fun observePriorities(): Observable<Map<LocationSource.InputSource, InputSourcePriority.Active>> {
        // Every source type of every group is collected, and toSet collapses types that appear in
        // more than one group, so each source gets a single active priority.
        val sourceGroups = (strategy.primaryGroup
                + strategy.alternativeGroups.flatten()
                + strategy.referenceGroups.flatten())
        return sourceGroups.toSet().toActivePriorityMap()
    }

    // Selection depends only on the input groups, so an externally synced location is ignored.
    override fun syncLocation(locationToSync: Location.OutputLocation) {}

    override fun observeEvents(): Observable<Event> {
        // CombinedInputStates is a data class, so states that compare equal are dropped here and
        // cause no re-selection or duplicate events.
        return buildCombinedStates()
            .distinctUntilChanged()
            .doOnNext(latestStates::set)
            .scan(Optional.empty<Triple<FilteredSelectResult?, FilteredSelectResult, CombinedInputStates>>()) { selectAndStatesOpt, newStates ->
                val prevSelect = selectAndStatesOpt.orNull()?.second
                val nextSelect = selectGroup(newStates, prevSelect)
                Optional.ofNullable(Triple(prevSelect, nextSelect, newStates))
            }
            .presentOnlyValues()
            .map { (prevSelect, nextSelect, newStates) ->
                collectEvents(prevSelect, nextSelect, newStates)
            }
            .flatMapIterable { it }
            .observeOn(compScheduler)
            .map {
                when (it) {
                    is LocationProcessor.Event.Located -> when (val result = locationEstimator.createOutput(it.location)) {
                        is LocationProcessor.Result.Accepted -> LocationProcessor.Event.Located(result.location)
                        is LocationProcessor.Result.Rejected -> LocationProcessor.Event.Message(result.reason)
                    }
                    else -> it
                }
            }
    }

//// CORE //////////////////////////////////////////////////////////////////////////////////////////////////////////////

    private fun buildCombinedStates(): Observable<CombinedInputStates> {
        // A new sorter is created on every subscription, so each subscriber to observeEvents
        // tracks its own group states.
        val sorter = createInputSorter()
        val inputGroups = sorter.observeGroupStates()
        // emits 1 right away and 0 once the reference timeout has passed
        val referenceTimeout = Observable.timer(strategy.referenceTimeoutMs, TimeUnit.MILLISECONDS, compScheduler).startWith(1L)
        // combineLatest needs a value from both sources; the startWith(1) lets group states flow
        // before the timeout, and after the timer's single 0 it stays the latest value, so
        // refsTimedOut remains true from then on.
        return Observable.combineLatest(inputGroups, referenceTimeout) { allStates, referenceTimer ->
            CombinedInputStates(
                primaryState = allStates[primaryGroup],
                alternatives = allStates.filterKeys { it in alternativeGroups },
                refs = allStates.filterKeys { it in referenceGroups },
                refsTimedOut = referenceTimer == 0L
            )
        }
    }

    private fun selectGroup(states: CombinedInputStates, prevResult: FilteredSelectResult?) : FilteredSelectResult {
        val selectResult = selectPrimaryGroup(states, prevResult)
        val groupAndLocation = selectResult.groupAndLocation ?: return FilteredSelectResult(
            groupAndState = null,
            groupSelectionReason = selectResult.reason
        )
        // The jump filter is fed the previous filter state even when the selected group differs
        // from last time; after a step with no selection the previous state is null and filtering
        // starts afresh.
        val prevState = prevResult?.groupAndState?.second
        val (group, location) = groupAndLocation
        val newState = jumpFilter.filter(prevState, location)
        return FilteredSelectResult(group to newState, selectResult.reason)
    }

    private fun selectPrimaryGroup(states: CombinedInputStates, prevSelect: FilteredSelectResult?) : GroupSelectResult {
        // Nothing is selected until at least one reference group has a state or the reference
        // timer has fired.
        if (states.refs.values.all { it == null } && !states.refsTimedOut) {
            return GroupSelectResult(
                groupAndLocation = null,
                reason = "Waiting for reference"
            )
        }
        // Only references with a present, not timed-out state are used for divergence checks, so
        // this map may be empty.
        val refs = states.refs
            .mapNotNull { (group, state) ->
                if (state == null || state.timedOut) {
                    return@mapNotNull null
                }
                return@mapNotNull group to state
            }
            .toMap()
        // With checkInitialDivergenceOnly, references are ignored only when the primary group was
        // already selected last time and the reference timer has fired; for example, on the first
        // state, or after a switch to an alternative, the primary is still matched against the
        // references.
        val refsCheckMode = when {
            strategy.checkInitialDivergenceOnly -> {
                // Compared by source types, so a freshly built group with the primary's types
                // counts as the primary.
                val prevGroup = prevSelect?.groupAndState?.first?.types
                if (prevGroup == strategy.primaryGroup && states.refsTimedOut) {
                    RefsCheckMode.IGNORE
                }
                else if (strategy.requireMatchWithAllRefs) {
                    RefsCheckMode.MATCH_ALL
                }
                else {
                    RefsCheckMode.MATCH_ANY
                }
            }

            strategy.requireMatchWithAllRefs -> {
                RefsCheckMode.MATCH_ALL
            }

            else -> {
                RefsCheckMode.MATCH_ANY
            }
        }
        val primary = states.primaryState
        // The primary is checked with isPrimary true, so it uses primaryFilter; a Skip here falls
        // through to the alternatives with the same filtered references.
        return when (val decision = evaluateGroup(primary, refs, refsCheckMode, true)) {
            is Decision.Accept -> {
                GroupSelectResult(
                    groupAndLocation = primaryGroup to decision.state.location,
                    reason = "  Primary group is good"
                )
            }
            is Decision.Skip -> {
                val alternativeResult = selectBestAlternative(states.alternatives, refs)
                val reason = "  Primary: ${decision.reason}\n${alternativeResult.reason}"
                alternativeResult.copy(reason = reason)
            }
        }
    }

    private fun selectBestAlternative(alternatives: Map<InputSorterV3.Group, InputSorter.InputSortState?>,
                                      goodRefs: Map<InputSorterV3.Group, InputSorter.InputSortState>): GroupSelectResult {
        // Alternatives are never checked in IGNORE mode; they are always matched against the good
        // references.
        val refsCheckMode = if (strategy.requireMatchWithAllRefs) {
            RefsCheckMode.MATCH_ALL
        }
        else {
            RefsCheckMode.MATCH_ANY
        }
        // An alternative with a null state becomes Skip with "no location" and only adds a line to
        // the skipped list.
        val decisionsMap = alternatives.mapValues { (_, state) ->
            evaluateGroup(state, goodRefs, refsCheckMode, false)
        }
        val goodAlternatives = HashMap<InputSorterV3.Group, Decision.Accept>()
        val badAlternatives = HashMap<InputSorterV3.Group, Decision.Skip>()
        for ((group, decision) in decisionsMap) {
            when (decision) {
                is Decision.Accept -> goodAlternatives[group] = decision
                is Decision.Skip -> badAlternatives[group] = decision
            }
        }
        val badAlternativesFormatted = if (badAlternatives.isNotEmpty()) {
            val skipString = badAlternatives
                .map { (group, decision) ->
                    "    ${formatGroup(group)}: ${decision.reason}"
                }
                .joinToString("\n")
            "  Skipped alts:\n$skipString\n"
        }
        else {
            ""
        }
        if (goodAlternatives.isNotEmpty()) {
            // The selector sees only accepted alternatives, keyed by source types, plus the
            // current time; its answer is rebuilt as a Group and looked up in the full
            // alternatives map to get the location.
            val bestAlternative = alternativeSelector
                .select(
                    goodAlternatives.map { (group, decision) -> group.types to decision.state }.toMap(),
                    timeProvider.currentTimeMillis()
                )
                ?.let { InputSorterV3.Group(it, false, false) }
            val state = bestAlternative?.let { alternatives[it] }
            val location = state?.location
            // If the selector returns null or types whose lookup gives no state, nothing is
            // selected and the reason records what the selector returned.
            return if (bestAlternative != null && location != null) {
                GroupSelectResult(
                    groupAndLocation = bestAlternative to location,
                    reason = badAlternativesFormatted + "  Best alternative source is ${formatGroup(bestAlternative)}",
                )
            }
            else {
                GroupSelectResult(
                    groupAndLocation = null,
                    reason = badAlternativesFormatted + "  Failed to find best alternative: selector returned ${bestAlternative?.let { formatGroup(it) }}",
                )
            }
        }
        // Reached when the alternatives map is empty or every alternative was skipped.
        return GroupSelectResult(
            groupAndLocation = null,
            reason = "${badAlternativesFormatted}  Primary and alternative groups are all bad"
        )
    }

    private fun collectEvents(
        prevSelect: FilteredSelectResult?,
        nextSelect: FilteredSelectResult,
        nextStates: CombinedInputStates
    ) : Iterable<Event> {
        // Locations here are the JumpFilter's previousLocation, not the raw group location, so
        // output follows the filter's decision.
        val prevLocation = prevSelect?.location
        val nextLocation = nextSelect.location
        val prevGroup = prevSelect?.group
        val nextGroup = nextSelect.group
        val prevSelectReason = prevSelect?.groupSelectionReason
        val nextSelectReason = nextSelect.groupSelectionReason
        val prevState = prevSelect?.groupAndState?.second
        val nextState = nextSelect.groupAndState?.second
        return buildList<Event> {
            // Because reasons embed per-group skip texts, a change in any skip reason logs a
            // message even when the selected group stays the same.
            if (nextGroup != prevGroup || prevSelectReason != nextSelectReason) {
                val logMessage = buildString {
                    append("Selected group changed from ${prevGroup?.let { formatGroup(it) }} to ${nextGroup?.let { formatGroup(it) }}")
                    append(".\nReason:\n${nextSelectReason}")
                    append(".\nState: ${formatCombinedStates(nextStates)}")
                }
                add(Event.Message(logMessage))
            }
            // Jump-state changes are reported only when both the previous and the next selection
            // carry a filter state.
            if (prevState != null && nextState != null && nextState.type != prevState.type) {
                val logMessage = "Jump state changed from ${prevState.type} to ${nextState.type}.\n" +
                        "l=${nextState.location.toLogString()}, p=${prevState.location.toLogString()}"
                add(Event.Message(logMessage))
            }
            if (nextLocation != null) {
                // A location that is equal or older by the comparator is not emitted, so switching
                // to a group whose latest fix is older than the last output produces no Located
                // event until a newer fix arrives.
                if (prevLocation == null ||
                    locationTimeComparator.compare(nextLocation, prevLocation) > 0) {
                    val locationOutput = toOutputLocation(nextLocation, outputType)
                    add(Event.Located(locationOutput))
                }
            }
        }
    }

//// HELPERS ///////////////////////////////////////////////////////////////////////////////////////////////////////////

    private fun evaluateGroup(
        group: InputSorter.InputSortState?,
        refs: Map<InputSorterV3.Group, InputSorter.InputSortState>,
        refsMode: RefsCheckMode,
        isPrimary: Boolean
    ): Decision {
        // A group without a state can never be accepted.
        if (group == null) {
            return Decision.Skip(state = null, reason = "no location")
        }
        return check(group, refs, refsMode, isPrimary)
            ?.let { reason ->
                Decision.Skip(state = group, reason = reason)
            }
            ?: Decision.Accept(state = group)
    }

    private fun check(
        group: InputSorter.InputSortState,
        refs: Map<InputSorterV3.Group, InputSorter.InputSortState>,
        refsMode: RefsCheckMode,
        isPrimary: Boolean
    ): String? {
        val jumpChecker = if (isPrimary) primaryFilter else alternativeFilter
        // Checks run in order, so a location that is both too old and jumped reports only
        // "location too old"; reference matching happens only when all three earlier checks pass.
        return when {
            group.timedOut -> "location too old"
            group.jumped -> "jumped recently"
            group.isSpoofed() -> "spoofed by experimental detector"
            else -> {
                when (refsMode) {
                    RefsCheckMode.MATCH_ALL -> {
                        // The reported group is the key of the first reference whose location the
                        // checker does not match with the checked location.
                        val unreachableGroup = jumpChecker.findFirstNotMatching(
                            refs.entries,
                            group.location
                        ) { it.value.location }?.key
                        unreachableGroup?.let { "diverged from ${formatGroup(it)}" }
                    }

                    RefsCheckMode.MATCH_ANY -> {
                        // refs of the same source type as the checked location are not compared
                        val goodRefs = refs.values
                            .map { it.location }
                            .filter { it.type != group.location.type }
                        // With all same-type references removed, the result rests only on
                        // references of other source types.
                        if (!jumpChecker.anyMatches(goodRefs, group.location)) {
                            "diverged from all good refs"
                        }
                        else {
                            null
                        }
                    }

                    // In this mode a group passes whenever it is fresh, not jumped and not flagged
                    // as spoofed.
                    RefsCheckMode.IGNORE -> null
                }
            }
        }
    }

    private fun createLocationExpirationGetter(): (Location, Boolean) -> Long {
        val strategy = strategy
        // The local copy lets the accuracy-specific fields be read after the smart cast, while the
        // timeouts are read from the property.
        return if (strategy is Strategy.OnJumpOrDivergence.SelectByAccuracy && strategy.timeoutBasedOnAccuracy) {
            { loc: Location, isRef: Boolean ->
                val baseExpTs = loc.actualityTimestampNs +
                        (if (isRef) this.strategy.referenceLocationTimeoutMs else this.strategy.locationTimeoutMs).msToNs()
                // Worked example: an accuracy of 50 m at an average speed of 10 m/s gives 5 s, so
                // the location expires 5 s earlier than its plain timeout; a missing accuracy uses
                // the strategy's default.
                val accuracyS = (loc.accuracyHorizontalM ?: strategy.defaultHorizontalAccuracyM)
                    .div(strategy.averageSpeedMS)
                val penaltyNs = accuracyS.secToNs()
                baseExpTs - penaltyNs
            }
        } else {
            { loc: Location, isRef: Boolean ->
                loc.actualityTimestampNs + (if (isRef) this.strategy.referenceLocationTimeoutMs else this.strategy.locationTimeoutMs).msToNs()
            }
        }
    }

    private fun createInputSorter() : InputSorterV3 {
        return InputSorterV3(
            groups = buildSet {
                addAll(alternativeGroups)
                addAll(referenceGroups)
                add(primaryGroup)
            },
            timeProvider = timeProvider,
            compScheduler = compScheduler,
            getExpTimeNs = createLocationExpirationGetter(),
            primaryJumpDiscardTimeoutMs = strategy.jumpDiscardTimeoutMs,
            alternativeJumpDiscardTimeoutMs = strategy.alternativeJumpDiscardTimeoutMs
                ?: strategy.jumpDiscardTimeoutMs,
            primaryJumpDetector = JumpCheckerFactory.primaryDetector(strategy),
            alternativeJumpDetector = JumpCheckerFactory.alternativeDetector(strategy),
            input = input
        )
    }

    private fun Map<InputSorterV3.Group, InputSorter.InputSortState?>.formatGroupStates(): String {
        // Each group becomes one indented line inside a bracketed block for the log text.
        val lines = map { (group, state) -> "    {${formatGroupState(group, state)}}" }
        return "[\n${lines.joinToString(",\n")}\n  ]"
    }

    private fun InputSorter.InputSortState.formatInputState(): String {
        val prev = pendingLocation?.let { ",p=[${it.toLogString()}]" } ?: ",p=null"
        // Log fields: l is the location, p the pending location, t the timed-out flag and j the
        // jumped flag.
        return "l=[${location.toLogString()}]$prev,t=$timedOut,j=$jumped"
    }

    private fun formatGroupState(group: InputSorterV3.Group, state: InputSorter.InputSortState?): String {
        return "g=${formatGroup(group)},${state?.formatInputState() ?: "l=null"}"
    }

    // Builds the multi-line state dump used in describe and in group-change messages.
    private fun formatCombinedStates(states: CombinedInputStates): String {
        return "{\n  pri={${formatGroupState(primaryGroup, states.primaryState)}},\n  alt=${states.alternatives.formatGroupStates()},\n  ref=${states.refs.formatGroupStates()}\n}"
    }

    private fun InputSorter.InputSortState.isSpoofed(): Boolean {
        return SpoofDetector.check(location)
    }

    // Value equality of this class is what distinctUntilChanged relies on; primaryState is null
    // when the sorter has no state for the primary group.
    private data class CombinedInputStates(
        val primaryState: InputSorter.InputSortState?,
        val alternatives: Map<InputSorterV3.Group, InputSorter.InputSortState?>,
        val refs: Map<InputSorterV3.Group, InputSorter.InputSortState?>,
        val refsTimedOut: Boolean
    )

    // groupAndState is null when no group was selected; location exposes the jump filter's
    // previousLocation, which is what gets emitted.
    private data class FilteredSelectResult(
        val groupAndState: Pair<InputSorterV3.Group, JumpFilterState>?,
        val groupSelectionReason: String
    ) {
        val group get() = groupAndState?.first
        val location get() = groupAndState?.second?.previousLocation
    }

    // Result before jump filtering; reason accumulates the text for the primary and every skipped
    // alternative.
    private data class GroupSelectResult(
        val groupAndLocation: Pair<InputSorterV3.Group, Location.InputLocation>?,
        val reason: String
    )

    // Accept always has a state, while Skip may carry none when the group had no location.
    private sealed class Decision(open val state: InputSorter.InputSortState?) {

        data class Accept(override val state: InputSorter.InputSortState) : Decision(state)

        data class Skip(
            override val state: InputSorter.InputSortState?,
            val reason: String
        ) : Decision(state)
    }

    // MATCH_ALL needs every good reference to match, MATCH_ANY needs at least one reference of
    // another source type, and IGNORE skips reference checks.
    private enum class RefsCheckMode {
        MATCH_ALL,
        MATCH_ANY,
        IGNORE
    }
}
