package ru.yandex.taxi.locationsdk.core.api

/**
 * Each constant names which GSM cell is placed first when sorting.
 */
enum class GsmCellSortType {

    /**
     * Stands for putting first the one from cell the current user is registered at.
     */
    Registered,

    /**
     * Stands for newer cell being place first.
     */
    Timestamp,

    /**
     * Stands for cell with greater signal strength being place first.
     */
    SignalStrength
}
