/*
 * Pushes each map from input source to its Active priority into a behavior relay, which holds the
 * latest map and replays it to each new subscriber.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

import ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority.Active
import com.jakewharton.rxrelay2.BehaviorRelay

internal class UsedInputsOnNext(
  private val receiver: BehaviorRelay<Map<InputSource, Active>>,
) : Function1<Map<InputSource, Active>, Unit> {
  override fun invoke(p0: Map<InputSource, Active>) {
    receiver.accept(p0)
  }
}
