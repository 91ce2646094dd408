package ru.yandex.taxi.locationsdk.core.internal.impl

import io.reactivex.subjects.BehaviorSubject
import unnamed.LocationProcessor

/**
 * Publishes each new processor to the relay, replacing the one it held.
 */
internal class UpdateVerifiedProcessorOnNext(private val receiver: BehaviorSubject<LocationProcessor>) : Function1<LocationProcessor, Unit> {
  override fun invoke(p0: LocationProcessor) {
    receiver.onNext(p0)
  }
}
