/*
 * Lists the cellular radio technologies a cell can be classified under.
 */
package ru.yandex.taxi.locationsdk.support.yandexlbs.cell.model

internal enum class CellType {
    Gsm,
    Wcdma,
    Tdscdma,
    Lte,
    Nr
}
