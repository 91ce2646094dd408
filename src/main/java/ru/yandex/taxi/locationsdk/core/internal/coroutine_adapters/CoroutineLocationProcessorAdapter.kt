/*
 * Exposes a coroutine-based diagnostics source through the Rx LocationProcessor interface. Its
 * priorities and diagnostics streams are turned into Observables driven by the coroutine
 * dispatcher. Each is moved onto the Rx scheduler with observeOn and then mapped to the
 * processor's own types. describe simply reports the source's id.
 */
package ru.yandex.taxi.locationsdk.core.internal.coroutine_adapters

import io.reactivex.Observable
import io.reactivex.Scheduler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.rx2.asObservable
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority
import unnamed.DiagnosticsSource
import unnamed.LocationProcessor
import unnamed.toInputSourcePriorities
import unnamed.toProcessorEvent

internal class CoroutineLocationProcessorAdapter(
    private val processor: DiagnosticsSource,
    private val computationDispatcher: CoroutineDispatcher,
    private val computationScheduler: Scheduler,
    private val outputType: LocationSource.OutputSource
) : LocationProcessor {

    override fun describe() = processor.id

    override fun observePriorities(): Observable<Map<LocationSource.InputSource, InputSourcePriority.Active>> =
        processor.priorities
            .asObservable(computationDispatcher)
            .observeOn(computationScheduler)
            .map { it.toInputSourcePriorities() }

    override fun observeEvents(): Observable<LocationProcessor.Event> =
        processor.diagnostics
            .asObservable(computationDispatcher)
            .observeOn(computationScheduler)
            .map { it.toProcessorEvent(outputType) }

    override fun syncLocation(locationToSync: Location.OutputLocation) {
    }
}
