package ru.yandex.taxi.locationsdk.core.internal.impl

import ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource2
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority.Active
import unnamed.BehaviorRelay

/**
 * Publishes the latest used-input map to the relay. The relay keeps only the newest map.
 */
class UsedInputsOnNext(
  private val receiver: BehaviorRelay<Map<InputSource2, Active>>,
) : Function1<Map<InputSource2, Active>, Unit> {
  override fun invoke(p0: Map<InputSource2, Active>) {
    receiver.onNext(p0)
  }
}
