package ru.yandex.taxi.locationsdk.support.yandexlbs.cell.state_provider

import unnamed.CellInfoModel
import unnamed.CellsManager
import unnamed.LocationSdkTimeProvider

/**
 * Describes the cells the modem reports now, for the SDK's status line: how many serving and
 * neighbour cells, and the age of the newest one in milliseconds.
 */
internal class CellStateProviderImpl(
    private val cellsManager: CellsManager,
    private val timeProvider: LocationSdkTimeProvider,
) : unnamed.CellStateProvider {

    override fun describe(): String {
        val cells = cellsManager.currentCells()
        val serving = cells.count(CellInfoModel::isRegistered)
        val newest = cells.maxOfOrNull(CellInfoModel::timestamp)
        val ageMs = newest?.let { timeProvider.elapsedRealtime() - it }
        return "cells:$serving/${cells.size - serving},age:${ageMs ?: "-"}"
    }
}
