/*
 * Contract for picking one source group out of the alternatives, or null when none is chosen.
 */
package ru.yandex.taxi.locationsdk.core.internal.processors.impl

import ru.yandex.taxi.locationsdk.core.api.LocationSource

internal interface AlternativeSelector {

    fun select(
        alternatives: Map<Set<LocationSource.InputSource>, InputSorter.InputSortState>,
        timeNs: Long
    ): Set<LocationSource.InputSource>?
}
