/*
 * Forwards each received location to the SDK instance's storeLocation, one call per location.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

import ru.yandex.taxi.locationsdk.core.api.Location

internal class TrackInputsAccept(private val receiver: LocationSdkImpl) : Function1<Location, Unit> {
  override fun invoke(p0: Location) {
    receiver.storeLocation(p0)
  }
}
