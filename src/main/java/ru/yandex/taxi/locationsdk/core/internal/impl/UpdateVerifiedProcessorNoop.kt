/*
 * Takes a new verified processor and does nothing with it.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

import unnamed.LocationProcessor

internal object UpdateVerifiedProcessorNoop : Function1<LocationProcessor, Unit> {
  override fun invoke(processor: LocationProcessor) {
  }
}
