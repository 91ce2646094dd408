package ru.yandex.taxi.locationsdk.core.internal.impl

import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource.OutputSource.RealtimeOutputSource

/**
 * Keeps only locations whose type is RealtimeOutputSource. All other types are dropped.
 */
object RealtimeLocationFilter : Function1<Location.OutputLocation, Boolean> {
  override fun invoke(it: Location.OutputLocation): Boolean {
    return it.type == RealtimeOutputSource
  }
}
