/*
 * Orders locations by actualityTimestampNs, ascending, so compare is positive when o1's value is
 * larger.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

import ru.yandex.taxi.locationsdk.core.api.Location

internal object ActualityTimestampComparator : Comparator<Location> {

    override fun compare(o1: Location, o2: Location): Int =
        o1.actualityTimestampNs.compareTo(o2.actualityTimestampNs)
}
