/*
 * Builds the core SDK objects and hands them out as their interfaces (InputLocationSource,
 * LocationSdkListener, LocationSdk, BoundedBuffer), so callers never touch the internal
 * implementations. createLocationSdk does the real wiring. It turns each optional input into an
 * optional helper and passes one logger, time provider and pair of schedulers to both the
 * processor factory and the SDK. The other functions are one-line constructors that keep no state,
 * so they can be called in any order.
 */
package ru.yandex.taxi.locationsdk.core.api

import ru.yandex.taxi.locationsdk.core.internal.impl.InputControllerImpl
import ru.yandex.taxi.locationsdk.core.internal.impl.LocationAccumulatorImpl
import ru.yandex.taxi.locationsdk.core.internal.impl.LocationSdkImpl
import ru.yandex.taxi.locationsdk.core.internal.impl.RingBuffer
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.experimental.util.SpeedHistoryTracker
import ru.yandex.taxi.locationsdk.core.log.Logger

import io.reactivex.Scheduler
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.AccumulatorConfig
import unnamed.CellStateProvider
import unnamed.DispatcherProcessor
import unnamed.LocationCountTracker
import unnamed.LocationProcessorFactory
import unnamed.ObservableProvider
import unnamed.SpeedHistory
import unnamed.BoundedBuffer
import unnamed.LocationSdkTimeProvider
import unnamed.WallClock

internal object LocationSdkFactory {

    fun createInputController(
        sourceProvider: LocationProviderFactory,
        logger: Logger
    ): InputLocationSource {
        return InputControllerImpl(sourceProvider, logger)
    }

    fun createLocationAccumulator(config: AccumulatorConfig): LocationSdkListener {
        return LocationAccumulatorImpl(config)
    }

    fun createLocationSdk(
        logger: Logger,
        timeProvider: LocationSdkTimeProvider,
        computationScheduler: Scheduler,
        ioScheduler: Scheduler,
        computationDispatcher: CoroutineDispatcher?,
        cellStateProvider: CellStateProvider?,
        hardwareSpeedProvider: ObservableProvider?
    ): LocationSdk {
        // Stays null when no coroutine dispatcher is given. The same timeProvider feeds the
        // WallClock here and, further down, the processor factory's previous-run time input.
        val dispatcherProcessor = computationDispatcher?.let { dispatcher ->
            DispatcherProcessor(
                WallClock.create(timeProvider), dispatcher, computationScheduler, logger
            )
        }

        // Speed history is only created when a hardware speed source is available
        val speedHistory = if (hardwareSpeedProvider != null) SpeedHistory.Factory.create() else null

        // Non-null only when a hardware speed provider is given. Because speedHistory is created
        // under that same condition, the inner let never returns null by itself. The tracker and
        // processorFactory share one SpeedHistory instance.
        val hardwareTracker = hardwareSpeedProvider?.let { provider ->
            speedHistory?.let { history ->
                SpeedHistoryTracker(provider, history, computationScheduler)
            }
        }

        val processorFactory = LocationProcessorFactory(
            logger = logger,
            computationScheduler = computationScheduler,
            locationTimeFromPreviousRunProvider = timeProvider,
            speedHistory = speedHistory,
            dispatcherProcessor = dispatcherProcessor
        )

        // A new LocationCountTracker is made on each call, so two SDK instances never share
        // counts.
        return LocationSdkImpl(
            sdkLogger = logger,
            timeProvider = timeProvider,
            processorFactory = processorFactory,
            statsCollector = LocationCountTracker(),
            computationScheduler = computationScheduler,
            ioScheduler = ioScheduler,
            cellStateProvider = cellStateProvider,
            speedHistoryTracker = hardwareTracker
        )
    }

    fun <T> createArray(arrayInitializer: (Int) -> Array<T?>, size: Int): BoundedBuffer<T> {
        return RingBuffer(arrayInitializer, size)
    }

}
