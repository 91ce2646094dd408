package ru.yandex.taxi.locationsdk.core.internal.coroutine_adapters

import kotlinx.coroutines.rx2.asObservable
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority
import unnamed.Bl0
import unnamed.DiagnosticsSource
import unnamed.LocationProcessor
import unnamed.Observable3
import unnamed.Scheduler2
import unnamed.toInputSourcePriorities
import unnamed.toProcessorEvent

/**
 * Adapts a processor's streams to Rx. They are collected on computationDispatcher and delivered on
 * computationScheduler, so the mapping steps run on that scheduler.
 */
internal class CoroutineLocationProcessorAdapter(
    private val processor: DiagnosticsSource,
    private val computationDispatcher: Bl0,
    private val computationScheduler: Scheduler2,
    private val outputType: LocationSource.OutputSource
) : LocationProcessor {

    override fun id() = processor.id

    override fun observeUsedInputs(): Observable3<Map<LocationSource.InputSource, InputSourcePriority.Active>> =
        processor.getPriorities()
            .asObservable(computationDispatcher)
            .observeOn(computationScheduler)
            .map { it.toInputSourcePriorities() }

    override fun observeEvents(): Observable3<LocationProcessor.Event> =
        processor.getDiagnostics()
            .asObservable(computationDispatcher)
            .observeOn(computationScheduler)
            .map { it.toProcessorEvent(outputType) }

    override fun syncLocation(locationToSync: Location.OutputLocation) {
    }
}
