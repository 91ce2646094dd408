/*
 * Chooses which input group's location to publish. The primary group is used while it is fresh,
 * not jumped, not spoofed and consistent with the reference groups; otherwise an acceptable
 * alternative group is picked by the AlternativeSelector. An InputSorter turns the raw input
 * stream into per-group states, which are combined with a reference-timeout timer into
 * CombinedInputStates snapshots. Each distinct snapshot goes through selectFromStates together
 * with the previous SelectResult. buildEvents then compares the two results, emitting a message
 * when the choice or its reason changes and a Located event when the chosen location is newer.
 */
package ru.yandex.taxi.locationsdk.core.internal.processors.impl

import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference

import io.reactivex.Observable
import io.reactivex.Scheduler
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.common.optional.presentOnlyValues
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.api.Strategy
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority

import unnamed.JumpChecker
import unnamed.JumpCheckerFactory
import unnamed.LocationProcessor
import unnamed.LocationSdkTimeProvider
import unnamed.describe
import unnamed.isSpoofed
import unnamed.join
import unnamed.msToNs
import unnamed.secToNs
import unnamed.toActivePriorityMap
import unnamed.toLogString
import unnamed.toOutputLocation

internal class OnJumpOrDivergenceProcessorV2(
    private val input: Observable<Location.InputLocation>,
    private val strategy: Strategy.OnJumpOrDivergence,
    private val compScheduler: Scheduler,
    private val timeProvider: LocationSdkTimeProvider,
    private val alternativeSelector: AlternativeSelector,
    private val outputType: LocationSource.OutputSource,
    private val locationTimeComparator: Comparator<Location>,
) : LocationProcessor {

    /**
     * Snapshot of every group's sort state at one moment; data-class equality lets
     * distinctUntilChanged drop repeated snapshots. refsTimedOut reflects only the shared
     * reference timer, not the timedOut flag of any individual reference state.
     */
    private data class CombinedInputStates(
        val primaryState: InputSorter.InputSortState?,
        val alternatives: Map<Set<LocationSource.InputSource>, InputSorter.InputSortState?>,
        val refs: Map<Set<LocationSource.InputSource>, InputSorter.InputSortState?>,
        val refsTimedOut: Boolean
    )

    /**
     * Outcome of one selection; a null groupAndLocation means nothing is selected. The reason text
     * is compared between consecutive results, so a changed explanation alone produces a message.
     */
    private data class SelectResult(
        val groupAndLocation: Pair<Set<LocationSource.InputSource>, Location.InputLocation>?,
        val reason: String
    )

    /**
     * Per-group decision: Accept always carries a non-null state, while Skip keeps a null state
     * when the group has no location yet.
     */
    private sealed class LocationVerdict(private val state: InputSorter.InputSortState?) {
        data class Accept(val state: InputSorter.InputSortState) : LocationVerdict(state)
        data class Skip(private val state: InputSorter.InputSortState?, val reason: String) : LocationVerdict(state)
    }

    /**
     * How a candidate is checked against the good reference groups: agree with every one, agree
     * with at least one, or skip the check. With no good refs, both MATCH_ALL and MATCH_ANY
     * accept.
     */
    private enum class RefsCheckMode {
        MATCH_ALL,
        MATCH_ANY,
        IGNORE,
    }

    /**
     * Written for each distinct snapshot in observeEvents and read by describe(), possibly from
     * another thread. It is null until the first snapshot arrives, and describe() then renders it
     * as the text null.
     */
    private val lastStates = AtomicReference<CombinedInputStates>()
    /**
     * Shared with the InputSorter and used for the divergence checks here; within this class,
     * isJump returning true counts as the two locations agreeing (see isSameAsAny).
     */
    private val sameLocationChecker: JumpChecker =
        JumpCheckerFactory.create(strategy)

    override fun describe(): String =
        "JDSBAP${lastStates.get()?.let { describeStates(it) }}"

    override fun syncLocation(locationToSync: Location.OutputLocation) = Unit

    /**
     * Every source named in the primary, alternative or reference groups is reported as active,
     * after de-duplication through toSet.
     */
    override fun observePriorities(): Observable<Map<LocationSource.InputSource, InputSourcePriority.Active>> =
        (strategy.primaryGroup + strategy.alternativeGroups.flatten() + strategy.referenceGroups.flatten())
            .toSet()
            .toActivePriorityMap()

    override fun observeEvents(): Observable<LocationProcessor.Event> =
        observeStates()
            .distinctUntilChanged()
            .doOnNext(lastStates::set)
            .scan<Optional<Triple<SelectResult?, SelectResult, CombinedInputStates>>>(
                Optional.empty(),
            ) { selectAndStatesOpt, newStates ->
                val prevSelect = selectAndStatesOpt.orNull()?.second
                // The previous result is the second element of the last triple; for the empty seed
                // it is null, so the first selection runs with no history.
                val nextSelect = newStates.selectFromStates(prevSelect = prevSelect)
                val nextSelectAndStates = Triple(prevSelect, nextSelect, newStates)
                // The triple is never null, so only the empty seed is dropped by presentOnlyValues
                // and each snapshot yields exactly one triple for buildEvents.
                Optional.ofNullable(nextSelectAndStates)
            }
            .presentOnlyValues()
            .concatMap { (prevSelect, nextSelect, nextStates) ->
                buildEvents(
                    prevSelect = prevSelect,
                    nextSelect = nextSelect,
                    nextStates = nextStates,
                )
            }

    /**
     * combineLatest emits nothing until the sorter has produced its first state map. After that,
     * every sorter update and the timer firing each produce a new snapshot. A primary group
     * missing from the map becomes null, while missing alternatives or refs are simply absent from
     * the filtered maps.
     */
    private fun observeStates(): Observable<CombinedInputStates> =
        Observable.combineLatest(
            createInputSorter()
                .observe(),
            // Emits 1 right away and 0 once the reference timeout has passed.
            Observable.timer(
                strategy.referenceTimeoutMs,
                TimeUnit.MILLISECONDS,
                compScheduler,
            )
                .startWith(1L),
        ) { states, t2 ->
            CombinedInputStates(
                primaryState = states[strategy.primaryGroup],
                alternatives = states.filterKeys { grp -> strategy.alternativeGroups.contains(grp) },
                refs = states.filterKeys { grp -> strategy.referenceGroups.contains(grp) },
                refsTimedOut = t2 == 0L
            )
        }

    /**
     * The sorter tracks the union of all groups in every role; toSet collapses a group that is
     * listed in more than one role.
     */
    private fun createInputSorter(): InputSorter {
        return InputSorter(
            (strategy.alternativeGroups + strategy.referenceGroups).plusElement(strategy.primaryGroup).toSet(),
            input,
            timeProvider,
            compScheduler,
            createLocationExpirationGetter(),
            strategy.jumpDiscardTimeoutMs,
            sameLocationChecker,
        )
    }

    /**
     * Example with timeoutBasedOnAccuracy: locationTimeoutMs 10000, accuracy 50 and averageSpeedMS
     * 5 give 50 / 5 = 10, which is passed to secToNs and subtracted from the actuality timestamp
     * plus 10000 through msToNs. A null accuracy falls back to defaultHorizontalAccuracyM.
     */
    private fun createLocationExpirationGetter(): (Location) -> Long {
        return if (strategy is Strategy.OnJumpOrDivergence.SelectByAccuracy &&
            strategy.timeoutBasedOnAccuracy
        ) {
            // Less accurate locations expire earlier by the time needed to cover their accuracy radius.
            { location: Location ->
                (location.actualityTimestampNs + strategy.locationTimeoutMs.msToNs()) - (
                    (location.accuracyHorizontalM ?: strategy.defaultHorizontalAccuracyM) /
                        strategy.averageSpeedMS
                    ).secToNs()
            }
        } else {
            { location: Location -> location.actualityTimestampNs + strategy.locationTimeoutMs.msToNs() }
        }
    }

    private fun CombinedInputStates.selectFromStates(prevSelect: SelectResult?): SelectResult {
        // A reference counts only if it has a state that is neither timed out nor jumped; stale or
        // jumped refs are dropped from the comparison rather than causing a rejection.
        val goodRefs =
            refs
                .mapNotNull { (group, state) ->
                    if (state != null && !state.timedOut && !state.jumped) group to state else null
                }
                .toMap()

        // Nothing is selected until some reference group has a state or the reference timer fires.
        // After that, selection proceeds even when goodRefs is empty, and an empty goodRefs lets
        // any fresh, unjumped, unspoofed primary pass.
        if (refs.values.none { it != null } && !refsTimedOut) {
            return SelectResult(
                null,
                "Waiting for reference",
            )
        }

        val primaryRefsCheckMode =
            if (strategy.checkInitialDivergenceOnly) {
                // Once primary was the previous selection and the reference timer has fired, refs
                // are ignored for primary for as long as it stays selected. Switching away
                // restores the matching check on the next snapshot.
                if (prevSelect?.groupAndLocation?.first == strategy.primaryGroup && refsTimedOut) {
                    RefsCheckMode.IGNORE
                } else {
                    if (strategy.requireMatchWithAllRefs) {
                        RefsCheckMode.MATCH_ALL
                    } else {
                        RefsCheckMode.MATCH_ANY
                    }
                }
            } else {
                if (strategy.requireMatchWithAllRefs) {
                    RefsCheckMode.MATCH_ALL
                } else {
                    RefsCheckMode.MATCH_ANY
                }
            }

        // Primary wins whenever its verdict is Accept. Alternatives are consulted only on Skip,
        // and the primary's skip reason is prefixed to theirs.
        return when (
            val primaryVerdict = primaryState.classifyLocation(goodRefs, primaryRefsCheckMode)
        ) {
            is LocationVerdict.Accept -> {
                SelectResult(
                    strategy.primaryGroup to primaryVerdict.state.location,
                    "  Primary group is good",
                )
            }
            is LocationVerdict.Skip -> {
                selectBestAlternative(
                    alternatives = alternatives,
                    goodRefs = goodRefs,
                ).let { result ->
                    result.copy(
                        reason = "  Primary: ${primaryVerdict.reason}\n${result.reason}",
                    )
                }
            }
        }
    }

    private fun selectBestAlternative(
        alternatives: Map<Set<LocationSource.InputSource>, InputSorter.InputSortState?>,
        goodRefs: Map<Set<LocationSource.InputSource>, InputSorter.InputSortState>
    ): SelectResult {
        // Alternatives are always matched against the good refs and never use IGNORE, even while
        // the primary is exempt.
        val refsCheckMode = if (strategy.requireMatchWithAllRefs) {
            RefsCheckMode.MATCH_ALL
        } else {
            RefsCheckMode.MATCH_ANY
        }
        val verdicts = alternatives.mapValues { (_, state) ->
            state.classifyLocation(
                goodRefs,
                refsCheckMode,
            )
        }
        val accepted = HashMap<Set<LocationSource.InputSource>, LocationVerdict.Accept>()
        val skipped = HashMap<Set<LocationSource.InputSource>, LocationVerdict.Skip>()
        // Partitions the alternatives so that only accepted states reach the selector, while
        // skipped ones feed the explanation text.
        for ((group, verdict) in verdicts) {
            when (verdict) {
                is LocationVerdict.Accept -> accepted[group] = verdict
                is LocationVerdict.Skip -> skipped[group] = verdict
            }
        }
        // Builds one indented line per skipped group with its rejection reason, or nothing when no
        // group was skipped.
        val howSkipped = if (skipped.isNotEmpty()) {
            "  Skipped alts:\n" +
                join(
                    skipped
                        .map { (key: Set<LocationSource.InputSource>, value: LocationVerdict.Skip) ->
                            "    ${key.describe()}: ${value.reason}"
                        },
                    "\n",
                ) +
                "\n"
        } else {
            ""
        }

        return if (accepted.isNotEmpty()) {
            // The selector sees only accepted states and the current elapsed time. The group it
            // returns is looked up in the full alternatives map, so a null or unknown group leads
            // to a null selection with an explanatory reason.
            val bestAltGroup = alternativeSelector
                .select(accepted.mapValues { it.value.state }, timeProvider.elapsedRealtime())
            val bestAlt = alternatives[bestAltGroup]?.location
            if (bestAltGroup != null && bestAlt != null) {
                SelectResult(
                    bestAltGroup to bestAlt,
                    "$howSkipped" +
                        "  Best alternative source is ${bestAltGroup.describe()}",
                )
            } else {
                SelectResult(
                    null,
                    "$howSkipped" +
                        "  Failed to find best alternative: selector returned ${bestAltGroup?.describe()}",
                )
            }
        } else {
            SelectResult(null, "$howSkipped  Primary and alternative groups are all bad")
        }
    }

    /**
     * Checks run in a fixed order, so the first failing one names the reason: staleness, then a
     * recent jump, then spoofing, then agreement with refs. A null result means the state is
     * acceptable.
     */
    private fun InputSorter.InputSortState.rejectionReason(
        refs: Map<Set<LocationSource.InputSource>, InputSorter.InputSortState>,
        refsMode: RefsCheckMode
    ): String? {
        return when {
            timedOut -> "location too old"
            jumped -> "jumped recently"
            isSpoofed() -> "spoofed"
            else -> {
                when (refsMode) {
                    RefsCheckMode.MATCH_ALL -> {
                        // Rejects on the first good ref for which isJump is false; map iteration
                        // order decides which group is named. With no refs, firstOrNull yields
                        // null and the state is accepted.
                        val (grp, _) =
                            refs.entries.firstOrNull {
                                !sameLocationChecker.isJump(location, it.value.location)
                            }
                                ?: return null
                        "diverged from ${grp.describe()}"
                    }
                    RefsCheckMode.MATCH_ANY -> {
                        // Rejects only when no ref passes isJump; an empty ref list counts as a
                        // match.
                        if (!refs.values.map { it.location }
                            .isSameAsAny(location)
                        ) {
                            "diverged from all good refs"
                        } else {
                            null
                        }
                    }
                    RefsCheckMode.IGNORE -> {
                        null
                    }
                }
            }
        }
    }

    /**
     * A missing state becomes Skip with the reason no location; otherwise the rejection reason, if
     * any, becomes Skip and its absence becomes Accept.
     */
    private fun InputSorter.InputSortState?.classifyLocation(
        refs: Map<Set<LocationSource.InputSource>, InputSorter.InputSortState>,
        refsMode: RefsCheckMode
    ): LocationVerdict {
        return this
            ?.let {
                it.rejectionReason(refs, refsMode)
                    ?.let { reason -> LocationVerdict.Skip(it, reason) }
                    ?: LocationVerdict.Accept(it)
            }
            ?: LocationVerdict.Skip(null, "no location")
    }

    private fun InputSorter.InputSortState.isSpoofed() = this.location.isSpoofed()

    private fun buildEvents(
        prevSelect: SelectResult?,
        nextSelect: SelectResult,
        nextStates: CombinedInputStates
    ): Observable<LocationProcessor.Event> {
        val prevLocation = prevSelect?.groupAndLocation?.second
        val nextLocation = nextSelect.groupAndLocation?.second

        val prevGrp = prevSelect?.groupAndLocation?.first
        val nextGrp = nextSelect.groupAndLocation?.first

        val events = mutableListOf<LocationProcessor.Event>()
        // On the first snapshot prevSelect is null, and the non-null reason always differs from
        // it, so a message is always produced then.
        if (nextGrp != prevGrp || nextSelect.reason != prevSelect?.reason) {
            events.add(
                LocationProcessor.Event.Message(
                    "Selected group changed from ${prevGrp?.describe()} to ${nextGrp?.describe()}." +
                        "\nReason:\n${nextSelect.reason}." +
                        "\nState: ${describeStates(nextStates)}",
                ),
            )
        }
        // A location is published only when it is strictly newer than the previously selected one
        // according to locationTimeComparator. A group switch to a location that is equal in time
        // or older emits no Located event. If the previous selection was empty, any selected
        // location is published; an empty next selection publishes nothing.
        if (nextLocation != null &&
            (prevLocation == null || locationTimeComparator.compare(nextLocation, prevLocation) > 0)
        ) {
            events.add(
                LocationProcessor.Event.Located(
                    toOutputLocation(
                        nextLocation,
                        outputType,
                    ),
                ),
            )
        }

        return Observable.fromIterable(events)
    }

    /**
     * True for an empty collection, so having no good refs never causes a MATCH_ANY rejection.
     */
    private fun Collection<Location>.isSameAsAny(location: Location): Boolean =
        isEmpty() || any { sameLocationChecker.isJump(location, it) }

    /**
     * Multi-line dump of primary, alternative and reference states, used in change messages and in
     * describe().
     */
    private fun describeStates(states: CombinedInputStates): String =
        "{\n" +
            "  pri={${formatGroupState(strategy.primaryGroup, states.primaryState)}},\n" +
            "  alt=${states.alternatives.formatAlternatives()},\n" +
            "  ref=${states.refs.formatAlternatives()}\n" +
            "}"

    private fun Map<Set<LocationSource.InputSource>, InputSorter.InputSortState?>.formatAlternatives(): String =
        "[\n" +
            join(
                map { (grp, st) ->
                    "    {${formatGroupState(grp, st)}}"
                },
                ",\n",
            ) + "\n" +
            "  ]"

    private fun formatGroupState(grp: Set<LocationSource.InputSource>, st: InputSorter.InputSortState?): String =
        "g=${grp.describe()},${st?.formatState() ?: "l=null"}"

    /**
     * l is the current location, p the pending location, t the timed-out flag and j the jumped
     * flag.
     */
    private fun InputSorter.InputSortState.formatState(): String =
        "l=[${this.location.toLogString()}]" +
            "${
                pendingLocation?.let {
                    ",p=[${it.toLogString()}]"
                } ?: ",p=null"
            }" +
            ",t=$timedOut,j=$jumped"
}
