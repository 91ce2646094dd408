/*
 * Chooses a group by the fixed preference order configured in the strategy, without looking at
 * time or location state.
 */
package ru.yandex.taxi.locationsdk.core.internal.processors.impl

import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.api.Strategy

internal class PrioritySelector(
    private val divergence: Strategy.OnJumpOrDivergence
) : AlternativeSelector {

    override fun select(
        alternatives: Map<Set<LocationSource.InputSource>, InputSorter.InputSortState>,
        timeNs: Long
    ): Set<LocationSource.InputSource>? {
        // Returns the first configured group that is a key in the map. For example, with groups
        // [A] then [B] and only [B] present, the result is [B].
        for (sources: Set<LocationSource.InputSource> in divergence.alternativeGroups) {
            if (sources in alternatives.keys) {
                return sources
            }
        }

        // Null when no configured group is present among the alternatives.
        return null
    }
}
