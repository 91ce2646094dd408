/*
 * Produces a filtered and sorted set of cells for one config as an Rx Single. The cells are
 * fetched, checked against the config filter, grouped by Cells.fromList, ordered, and then blanked
 * if only the second list has entries. The fetch either reads the manager's current cells or asks
 * it for a new scan. Which one depends on whether the manager supports requests and on the update
 * timeout. A scan that comes back empty falls back to the current cells.
 */
package ru.yandex.taxi.locationsdk.support.yandexlbs.cell.provider

import io.reactivex.Scheduler
import io.reactivex.Single

import android.os.SystemClock
import ru.yandex.taxi.locationsdk.core.api.GsmCellSortType
import ru.yandex.taxi.locationsdk.core.api.ProviderConfig
import unnamed.CellFilter
import unnamed.CellInfoModel
import unnamed.Cells
import unnamed.CellsManager
import unnamed.MathUtils

internal class CellsProvider(
    private val manager: CellsManager,
    private val ioScheduler: Scheduler
) {

    fun requestCells(config: ProviderConfig.YandexLbsGsm): Single<Cells> {
        return requestActualCells(config)
            .subscribeOn(ioScheduler)
            .map { cells -> filterCells(cells, config.filter) }
            .map(Cells::fromList)
            .map { cells -> sortCells(cells, config.sortBy) }
            .map(::replaceLonelyNeighboursWithEmpty)
    }

    private fun requestActualCells(config: ProviderConfig.YandexLbsGsm): Single<List<CellInfoModel>> {
        if (!manager.supportsRequest()) {
            return Single.fromCallable(manager::currentCells)
        }

        val newRequestTimeoutMs = MathUtils.atLeast(config.intervalMs, MIN_INTERVAL_MS)
        val cacheTimeout = config.updateTimeoutMs
        // A non-null timeout of zero or less skips the cache check and always scans, while null or
        // positive timeouts first inspect the current cells.
        if (cacheTimeout != null && cacheTimeout <= 0) {
            return requestCellsOrCurrentIfEmpty(newRequestTimeoutMs)
        } else {
            return Single
                .fromCallable(manager::currentCells)
                .flatMap { cells ->
                    if (isCacheStale(cells, cacheTimeout)) {
                        Single.just(cells)
                    } else {
                        requestCellsOrCurrentIfEmpty(newRequestTimeoutMs)
                    }
                }
        }
    }

    private fun requestCellsOrCurrentIfEmpty(requestTimeoutMs: Long): Single<List<CellInfoModel>> {
        return manager
            .requestCells(requestTimeoutMs)
            .map { cells -> if (cells.isEmpty()) manager.currentCells() else cells }
    }

    private fun sortCells(cells: Cells, sortBy: List<GsmCellSortType>): Cells {
        val comparator = sortComparator(sortBy) ?: return cells
        return Cells(
            cells.first.sortedWith(comparator),
            cells.second.sortedWith(comparator)
        )
    }

    // true — кэшированные соты можно вернуть без нового запроса
    private fun isCacheStale(cells: List<CellInfoModel>, updateTimeoutMs: Long?): Boolean {
        updateTimeoutMs ?: return true

        if (cells.isEmpty()) {
            return true
        }

        val mostRecentTimestamp = SystemClock.elapsedRealtime() - updateTimeoutMs
        return cells.any { it is CellInfoModel.Measured && it.timestamp >= mostRecentTimestamp }
    }

    private fun filterCells(cells: List<CellInfoModel>, filter: CellFilter): List<CellInfoModel> {
        // The current time is read once, so every cell is judged against the same moment.
        val predicate = cellPredicate(filter, SystemClock.elapsedRealtime())
        return cells.filter(predicate)
    }

    private fun replaceLonelyNeighboursWithEmpty(cells: Cells): Cells {
        // The second list is kept only alongside a non-empty first one, and a result with both
        // lists empty passes through unchanged.
        return if (cells.first.isEmpty() && cells.second.isNotEmpty()) Cells.empty() else cells
    }

    companion object {
        private const val MIN_INTERVAL_MS = 5000L
    }

}
