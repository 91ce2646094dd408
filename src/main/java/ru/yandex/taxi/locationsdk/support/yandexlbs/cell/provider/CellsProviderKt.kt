/*
 * Builds the comparator and the filter predicate that CellsProvider applies to cell lists.
 */
@file:JvmName("CellsProviderKt")

package ru.yandex.taxi.locationsdk.support.yandexlbs.cell.provider

import ru.yandex.taxi.locationsdk.core.api.GsmCellSortType
import unnamed.CellFilter
import unnamed.CellInfoModel

internal fun sortComparator(sortBy: List<GsmCellSortType>): Comparator<CellInfoModel>? {
    if (sortBy.isEmpty()) {
        return null
    }

    // Selectors compare in list order, and reversed() makes every key descending. So [Registered,
    // SignalStrength] puts registered cells first (true above false), then stronger levels.
    return sortBy
        .map { selectorFor(it) }
        .let { selectors -> compareBy(*selectors.toTypedArray()) }
        .reversed()
}

private fun selectorFor(selector: GsmCellSortType): (CellInfoModel) -> Comparable<*> {
    return when (selector) {
        GsmCellSortType.Registered -> CellInfoModel::isRegistered
        GsmCellSortType.Timestamp -> CellInfoModel::timestamp
        GsmCellSortType.SignalStrength -> { cell: CellInfoModel -> cell.signalStrength.level }
    }
}

internal fun cellPredicate(filter: CellFilter, nowElapsedRealtimeMs: Long): (CellInfoModel) -> Boolean {
    // A maxAgeMs of zero or less turns off the age check. With 3000 ms and now at 10000, a cell
    // stamped 7000 is kept.
    return { cell ->
        (!filter.registeredOnly || cell.isRegistered)
                && (filter.maxAgeMs <= 0 || (cell.timestamp + filter.maxAgeMs) >= nowElapsedRealtimeMs)
                && (filter.includePredicted || cell !is CellInfoModel.Predicted)
    }
}
