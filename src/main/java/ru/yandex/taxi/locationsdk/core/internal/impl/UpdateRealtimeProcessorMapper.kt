/*
 * Builds a new location processor from each incoming strategy, always bound to the realtime output
 * source.
 */
package ru.yandex.taxi.locationsdk.core.internal.impl

import ru.yandex.taxi.locationsdk.core.api.LocationSource.OutputSource.RealtimeOutputSource
import ru.yandex.taxi.locationsdk.core.api.Strategy
import unnamed.LocationProcessor

internal class UpdateRealtimeProcessorMapper(
  private val impl: LocationSdkImpl,
  private val run: LocationSdkImpl.LocationSdkRun,
) : Function1<Strategy, LocationProcessor> {
  override fun invoke(it: Strategy): LocationProcessor {
    // Logs every strategy change at warning level, with the strategy's text form attached.
    impl.logger.warning("realtime strategy update", "strategy" to it.toString())
    // Input and output streams come from the SDK instance, while the comparator and timestamp
    // selector come from the run.
    return impl.processorFactory.create(it, impl.observedInputLocations, impl.observedOutputLocations, RealtimeOutputSource, run.locationComparator, run.timestampSelector)
  }
}
