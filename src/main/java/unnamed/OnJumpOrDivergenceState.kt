package unnamed

import ru.yandex.taxi.locationsdk.core.time.TimestampSelector
import ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.OnJumpOrDivergenceProcessorConfig
import ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.OnJumpOrDivergenceProcessorConfig.ReferenceMatchingCondition

/** The latest fix of a group, the one before it, and whether it has timed out, jumped or is spoofed. */
data class GroupState(
    val location: LocationFix,
    val previousLocation: LocationFix?,
    val jumped: Boolean,
    val timedOut: Boolean,
    val spoofed: Boolean,
)

/**
 * The states of all groups that have a fix: primary and alternatives in [groupStates], references
 * in [sourceStates]; [refsTimedOut] once the wait for a first reference is over.
 */
data class CombinedInputState(
    val groupStates: Map<GroupKey, GroupState>,
    val sourceStates: Map<GroupKey, GroupState>,
    val refsTimedOut: Boolean,
)

/** The configured groups under their keys, by role. */
class ConfigGroups(
    val primary: Pair<GroupKey, OnJumpOrDivergenceProcessorConfig.Group>,
    val alternatives: List<Pair<GroupKey, OnJumpOrDivergenceProcessorConfig.Group>>,
    val references: List<Pair<GroupKey, OnJumpOrDivergenceProcessorConfig.Group>>,
)

/** Chooses one of the accepted alternatives. */
interface AlternativeSelector {
    fun select(alternatives: List<AcceptanceResult.Accept>): AcceptanceResult.Accept
}

object JumpDetector {
    /**
     * A fix that the group's reachability cannot reach from the previous one is a jump: the group
     * counts as jumped until the fix's time plus the discard timeout (as the Rx V3 sorter has it).
     * Null when there is no previous fix or no jump.
     */
    fun computeJumpedUntil(
        config: OnJumpOrDivergenceProcessorConfig.JumpConfig,
        previous: LocationFix?,
        location: LocationFix,
        timestampSelector: TimestampSelector,
    ): CombinedTimestamp? {
        if (previous == null) return null
        if (config.reachability.isReachable(from = previous, to = location, timestampSelector)) return null
        return location.timestamp + config.discardTimeout
    }
}

/**
 * Whether a group's fix may be accepted without matching it against the references: never with
 * [ReferenceMatchingCondition.Always]; with the other conditions only while the group stays
 * selected. [ReferenceMatchingCondition.OnSelection] then skips once the wait for references is
 * over, provided the group was checked against a reference (or no such check is required);
 * [ReferenceMatchingCondition.OnSelectionAndWhenReferenceAppears] skips once it was checked, and
 * checks again while no reference has matched it.
 */
internal fun canSkipMatching(
    matching: OnJumpOrDivergenceProcessorConfig.MatchingConfig,
    isGroupSelected: Boolean,
    isGroupReferenceChecked: Boolean,
    referencesTimedOut: Boolean,
): Boolean = when (matching.condition) {
    ReferenceMatchingCondition.Always -> false
    ReferenceMatchingCondition.OnSelection -> isGroupSelected && referencesTimedOut &&
        (isGroupReferenceChecked || !matching.requireCheckBeforeReferencesTimedOut)
    ReferenceMatchingCondition.OnSelectionAndWhenReferenceAppears -> isGroupSelected && isGroupReferenceChecked
}

/**
 * The selection rule of the coroutine processor, as the Rx V3 processor applies it: wait for a
 * first reference (or the reference timeout); take the primary group when its fix is fresh, not
 * jumped, not spoofed and matches the good references; else the alternative the selector prefers
 * among those that pass the same checks; else nothing, with every group's rejection.
 */
internal class StateReducer(
    private val alternativeSelector: AlternativeSelector,
    private val configGroups: ConfigGroups,
    private val referenceMatcher: ReferenceMatcher,
) {
    fun reduce(state: CombinedInputState, previous: LinkSelection?): LinkSelection {
        // As in V3: with no reference reported, nothing is selected before the references time out.
        if (configGroups.references.none { (key, _) -> key in state.sourceStates } && !state.refsTimedOut) {
            return LinkSelection.Pending.WaitingReference
        }
        // References that timed out take no part in the divergence check.
        val goodReferences = state.sourceStates.filterValues { !it.timedOut }
        val skipped = LinkedHashMap<GroupKey, AcceptanceResult.Rejection>()

        val (primaryKey, primaryGroup) = configGroups.primary
        when (val result = evaluate(primaryKey, primaryGroup, state, goodReferences, previous)) {
            is AcceptanceResult.Accept -> return result.toSelection(skipped)
            is AcceptanceResult.Rejection -> skipped[primaryKey] = result
        }

        val accepted = configGroups.alternatives.mapNotNull { (key, group) ->
            when (val result = evaluate(key, group, state, goodReferences, previous)) {
                is AcceptanceResult.Accept -> result
                is AcceptanceResult.Rejection -> {
                    skipped[key] = result
                    null
                }
            }
        }
        if (accepted.isEmpty()) {
            return LinkSelection.Pending.AllSkipped(skipped)
        }
        return alternativeSelector.select(accepted).toSelection(skipped)
    }

    private fun evaluate(
        key: GroupKey,
        group: OnJumpOrDivergenceProcessorConfig.Group,
        state: CombinedInputState,
        goodReferences: Map<GroupKey, GroupState>,
        previous: LinkSelection?,
    ): AcceptanceResult {
        // The checks run in V3's order; only the first failure is reported.
        val groupState = state.groupStates[key] ?: return AcceptanceResult.Rejection.NoLocation
        if (groupState.timedOut) return AcceptanceResult.Rejection.Timeout
        if (groupState.jumped) return AcceptanceResult.Rejection.Jump
        if (groupState.spoofed) return AcceptanceResult.Rejection.Spoofed
        val selected = (previous as? LinkSelection.Select)?.takeIf { it.key == key }
        val referenceChecked = selected?.isGroupReferenceChecked ?: false
        val matching = group.matching
            ?: return AcceptanceResult.Accept(key, groupState.location, referenceChecked)
        return referenceMatcher.matchReference(
            key = key,
            location = groupState.location,
            isGroupSelected = selected != null,
            isGroupReferenceChecked = referenceChecked,
            goodReferences = goodReferences,
            referencesTimedOut = state.refsTimedOut,
            matching = matching,
        )
    }

    private fun AcceptanceResult.Accept.toSelection(skipped: Map<GroupKey, AcceptanceResult.Rejection>) =
        LinkSelection.Select(key, location, isGroupReferenceChecked, skipped.toMap())
}

