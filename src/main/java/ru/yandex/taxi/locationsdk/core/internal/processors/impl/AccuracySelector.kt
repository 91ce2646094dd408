/*
 * Chooses among alternative source groups by scoring each group's current location with
 * horizontalUncertaintyM. The score uses the configured average speed and default horizontal
 * accuracy from the SelectByAccuracy strategy.
 */
package ru.yandex.taxi.locationsdk.core.internal.processors.impl

import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.api.Strategy

import unnamed.horizontalUncertaintyM

internal class AccuracySelector(
    private val divergence: Strategy.OnJumpOrDivergence.SelectByAccuracy
) : AlternativeSelector {

    // Picks the group whose location has the smallest horizontal uncertainty at timeNs
    override fun select(
        alternatives: Map<Set<LocationSource.InputSource>, InputSorter.InputSortState>,
        timeNs: Long
    ): Set<LocationSource.InputSource>? {
        // An empty map gives null. When scores are equal, minByOrNull keeps the first entry in the
        // map's iteration order.
        return alternatives.minByOrNull { (_, sortState) ->
            sortState.location().horizontalUncertaintyM(
                timeNs,
                divergence.averageSpeedMS,
                divergence.defaultHorizontalAccuracyM
            )
        }?.key
    }
}
