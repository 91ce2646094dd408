/*
 * Wraps one location in a read-only list that holds just that element.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

import ru.yandex.taxi.locationsdk.core.api.Location

internal object SingleLocationToList : Function1<Location, List<Location>> {
  override fun invoke(p0: Location): List<Location> {
    return listOf(p0)
  }
}
