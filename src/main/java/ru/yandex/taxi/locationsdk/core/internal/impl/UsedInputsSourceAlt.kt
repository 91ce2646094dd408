/*
 * Maps a location processor to the stream returned by its observePriorities, where each item maps
 * an input source to its Active priority.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

import ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority.Active
import unnamed.LocationProcessor
import io.reactivex.Observable

internal object UsedInputsSourceAlt : Function1<LocationProcessor, Observable<Map<InputSource, Active>>> {
  override fun invoke(p0: LocationProcessor): Observable<Map<InputSource, Active>> {
    return p0.observePriorities()
  }
}
