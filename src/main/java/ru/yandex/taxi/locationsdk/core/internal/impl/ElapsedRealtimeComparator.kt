/*
 * Orders locations by elapsedRealtimeNs, ascending, so compare is positive when o1's value is
 * larger.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

import ru.yandex.taxi.locationsdk.core.api.Location

internal object ElapsedRealtimeComparator : Comparator<Location> {

    override fun compare(o1: Location, o2: Location): Int =
        o1.elapsedRealtimeNs.compareTo(o2.elapsedRealtimeNs)
}
