/*
 * Produces located events by merging two streams. The first takes input locations from the
 * strategy's sources, drops spoofed ones when spoof checking is enabled, and converts them to this
 * processor's output type. The second takes output locations from the configured output sources
 * and retags them with that type. Priorities come straight from the strategy's source list, and
 * syncing a location has no effect. describe builds a short label from both source lists.
 */
package ru.yandex.taxi.locationsdk.core.internal.processors.impl

import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.api.Strategy
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority

import io.reactivex.Observable
import unnamed.LocationProcessor
import unnamed.isSpoofed
import unnamed.join
import unnamed.toActivePriorityMap
import unnamed.toOutputLocation

internal class SelectSourceProcessor(
    private val input: Observable<Location.InputLocation>,
    private val output: Observable<Location.OutputLocation>,
    private val strategy: Strategy.SelectSource,
    private val outputType: LocationSource.OutputSource
) : LocationProcessor {

    private fun describeSources(): String {
        // Output sources are listed after input sources, and a null outputSources adds nothing.
        return join(strategy.sources + strategy.outputSources.orEmpty(), ",")
    }

    override fun observePriorities(): Observable<Map<LocationSource.InputSource, InputSourcePriority.Active>> =
        strategy.sources.toActivePriorityMap()

    override fun syncLocation(locationToSync: Location.OutputLocation) {}

    override fun observeEvents(): Observable<LocationProcessor.Event> {
        return Observable.merge(observeInputLocations(), observeOutputLocations())
            .map {
                LocationProcessor.Event.Located(it)
            }
    }

    private fun observeInputLocations(): Observable<Location.OutputLocation> {
        // With no sources configured, the input stream is never subscribed to.
        return if (strategy.sources.isEmpty()) {
            Observable.empty()
        } else {
            input
                .filter {
                    it.type in strategy.sources && !isSpoofed(it)
                }.map {
                    toOutputLocation(it, outputType)
                }
        }
    }

    private fun observeOutputLocations(): Observable<Location.OutputLocation> {
        val outputSources = strategy.outputSources

        // A null or empty outputSources turns this side off without subscribing to the output
        // stream.
        return if (outputSources.isNullOrEmpty()) {
            Observable.empty()
        } else {
            // Locations already published under our own output type are skipped
            output
                .filter {
                    it.type != outputType && it.type in outputSources
                }.map { location ->
                    location.copy(type = outputType)
                }
        }
    }

    /**
     * The && short-circuits, so the location's spoof check runs only when checkSpoofing is set.
     */
    private fun isSpoofed(location: Location.InputLocation): Boolean {
        return strategy.checkSpoofing && location.isSpoofed()
    }

    override fun describe(): String = "SSP[${describeSources()}]"
}
