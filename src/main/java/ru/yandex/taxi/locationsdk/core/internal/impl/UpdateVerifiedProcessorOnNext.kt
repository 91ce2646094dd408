/*
 * Pushes each new verified processor into a behavior relay, which keeps the latest one and replays
 * it to new subscribers.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

import com.jakewharton.rxrelay2.BehaviorRelay
import unnamed.LocationProcessor

internal class UpdateVerifiedProcessorOnNext(private val receiver: BehaviorRelay<LocationProcessor>) : Function1<LocationProcessor, Unit> {
  override fun invoke(p0: LocationProcessor) {
    receiver.accept(p0)
  }
}
