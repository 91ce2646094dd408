package ru.yandex.taxi.locationsdk.core.api.experimental

import unnamed.HardwareSpeed

internal object HardwareSpeedCodec {
    /**
     * Each entry is written as "timestamp,speed" and entries are joined with ';'; for example,
     * (100,5) then (150,7) gives "100,5;50,2".
     */
    fun encode(speed: List<HardwareSpeed>) = speed.withIndex()
        .joinToString(";") { encodeDelta(it.value, speed.getOrNull(it.index - 1)) }

    // Differences to the previous entry; the first entry is written as is
    private fun encodeDelta(current: HardwareSpeed, previous: HardwareSpeed?) =
        "${current.timestamp - (previous?.timestamp ?: 0)},${current.speed - (previous?.speed ?: 0)}"
}
