package ru.yandex.taxi.locationsdk.processor_on_jump_or_divergence.internal.processor

import unnamed.CombinedTimestamp
import unnamed.LocationFix

/**
 * Информация о скачке.
 */
internal class JumpInfo(
    /**
     * Время скачка.
     */
    val timestamp: CombinedTimestamp,

    /**
     * Точка, ставшая причиной скачка.
     */
    val location: LocationFix,

    /**
     * Предыдущая точка, может отсутствовать.
     */
    val previousLocation: LocationFix?,

    /**
     * Скачок нельзя отбросить.
     */
    val jumpCannotBeDiscarded: Boolean,

    /**
     * Время окончания скачка, может отсутствовать.
     */
    val jumpedUntil: CombinedTimestamp?,

    /**
     * Время истечения таймаута.
     */
    val timesOutAt: CombinedTimestamp,
)
