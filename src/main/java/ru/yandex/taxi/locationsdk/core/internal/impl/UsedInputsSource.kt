package ru.yandex.taxi.locationsdk.core.internal.impl

import ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority.Active
import unnamed.LocationProcessor
import unnamed.Observable3

/**
 * Maps a processor to that processor's own stream of used inputs and their Active priorities.
 */
object UsedInputsSource : Function1<LocationProcessor, Observable3<Map<InputSource, Active>>> {
  override fun invoke(p0: LocationProcessor): Observable3<Map<InputSource, Active>> {
    return p0.observeUsedInputs()
  }
}
