package ru.yandex.taxi.locationsdk.core.internal.impl

import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource.OutputSource.VerifiedOutputSource

/**
 * Keeps only locations whose type is VerifiedOutputSource. All other types are dropped.
 */
object VerifiedLocationFilter : Function1<Location.OutputLocation, Boolean> {
  override fun invoke(it: Location.OutputLocation): Boolean {
    return it.type == VerifiedOutputSource
  }
}
