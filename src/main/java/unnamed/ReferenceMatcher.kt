/*
 * Decides whether a location fix is accepted or rejected as diverged by comparing it with good
 * references that come from other sources. When canSkipMatching allows it, or no reference has a
 * different source, the fix is accepted and the caller's checked flag is passed through unchanged.
 * Otherwise a reachability test runs against the filtered references. Any acceptance from that
 * test marks the group reference as checked.
 */
package unnamed

import ru.yandex.taxi.locationsdk.core.time.TimestampSelector
import ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.OnJumpOrDivergenceProcessorConfig

internal class ReferenceMatcher(
    private val timestampSelector: TimestampSelector,
) {
    fun matchReference(
        key: GroupKey,
        location: LocationFix,
        isGroupSelected: Boolean,
        isGroupReferenceChecked: Boolean,
        goodReferences: Map<GroupKey, GroupState>,
        referencesTimedOut: Boolean,
        matching: OnJumpOrDivergenceProcessorConfig.MatchingConfig,
    ): AcceptanceResult {

        if (canSkipMatching(
            matching,
            isGroupSelected,
            isGroupReferenceChecked,
            referencesTimedOut
        )
        ) {
            return AcceptanceResult.Accept(
                key = key,
                location = location,
                isGroupReferenceChecked = isGroupReferenceChecked
            )
        }

        // Only references coming from a different source than the location are compared
        val matchingReferences = goodReferences.filter { (_, state) ->
            state.location.meta.source != location.meta.source
        }

        if (matchingReferences.isEmpty()) {
            return AcceptanceResult.Accept(
                key = key,
                location = location,
                isGroupReferenceChecked = isGroupReferenceChecked
            )
        }

        // With identifyDivergedGroup set, the first unreachable reference key is carried in the
        // rejection; if no key is returned, the fix is accepted.
        return if (matching.identifyDivergedGroup) {
            location.findFirstUnreachableKey(
                matchingReferences,
                matching.reachabilityPeriod,
                timestampSelector
            )?.let {
                AcceptanceResult.Rejection.Diverged(it)
            } ?: AcceptanceResult.Accept(
                key = key,
                location = location,
                isGroupReferenceChecked = true
            )
        } else {
            // Without that flag, a true result accepts the fix and false rejects it as diverged
            // with a null key, so no group is named.
            location.hasReachableReference(
                matchingReferences,
                matching.reachabilityPeriod,
                timestampSelector
            ).let {
                if (it) AcceptanceResult.Accept(
                    key = key,
                    location = location,
                    isGroupReferenceChecked = true
                )
                else AcceptanceResult.Rejection.Diverged(null)
            }
        }
    }
}
