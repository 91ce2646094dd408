/*
 * Turns raw input locations into located or message events. Inputs are filtered and the newest is
 * kept by the time comparator. Each result is converted to an output location on the computation
 * scheduler, passed through the speed transformer and given to the estimator, whose accepted or
 * rejected result becomes the event.
 */
package ru.yandex.taxi.locationsdk.core.internal.processors.impl

import io.reactivex.Observable
import io.reactivex.Scheduler
import java.util.Comparator
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.api.Strategy
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.core.priority.InputSourcePriority
import unnamed.join
import unnamed.toOutputLocation
import unnamed.LocationProcessor
import unnamed.LocationStrategyFactory
import io.reactivex.ObservableTransformer
import unnamed.SpoofDetector
import unnamed.toActivePriorityMap

internal class EstimatedLocationProcessor(
    private val input: Observable<Location.InputLocation>,
    private val compScheduler: Scheduler,
    private val strategy: Strategy.EstimatedLocations,
    private val locationEstimator: LocationStrategyFactory,
    private val outputType: LocationSource.OutputSource,
    private val logger: Logger,
    private val timeComparator: Comparator<Location>,
    private val speedTransformer: ObservableTransformer<Location.OutputLocation, Location.OutputLocation>,
) : LocationProcessor {

    override fun describe(): String =
        "SSP[" + join(strategy.primaryGroup, ",") + "]"

    override fun observePriorities(): Observable<Map<LocationSource.InputSource, InputSourcePriority.Active>> {
        // The group becomes a set first, so a source listed twice yields one entry.
        return strategy.primaryGroup.toSet().toActivePriorityMap()
    }

    override fun observeEvents(): Observable<LocationProcessor.Event> {
         return input
            .filter {
                // The checks are joined with &&, so they run in this order and stop at the first
                // failure: null accuracy logs only its message and never reaches the spoof check.
                it.type in strategy.primaryGroup &&
                        hasValidAccuracy(it) &&
                        hasFiniteCoordinates(it) &&
                        !isSpoofed(it)
            }
            // keeps the latest location by time
            .scan { previous, next ->
                if (timeComparator.compare(next, previous) > 0) {
                    // The first location passes unchanged; after that, an older or equal-time one
                    // re-emits the previous, e.g. previous at 10 s and next at 8 s emits the 10 s
                    // fix again.
                    next
                } else {
                    previous
                }
            }
            .observeOn(compScheduler)
            .map {
                // Conversion, speed transform and estimation run on compScheduler; filter and scan
                // stay on the input's thread.
                toOutputLocation(it, outputType)
            }
            .compose(speedTransformer)
            .map { location ->
                when (val result = locationEstimator.createOutput(location)) {
                    is LocationProcessor.Result.Accepted -> LocationProcessor.Event.Located(result.location)
                    is LocationProcessor.Result.Rejected -> LocationProcessor.Event.Message(result.reason)
                }
            }
    }

    override fun syncLocation(locationToSync: Location.OutputLocation) {}

    /**
     * Strategies should discard input Location with accuracy null, +/-Infinity, NaN.
     */
    private fun hasValidAccuracy(location: Location): Boolean {
        val accuracyHorizontalM = location.accuracyHorizontalM
        // isFinite is false for NaN and both infinities, so 4.5 passes but NaN fails.
        return (accuracyHorizontalM != null && accuracyHorizontalM.isFinite()).also {
            if (!it) {
                logger.debug("Fused provider receive invalid accuracy location as input and rejected it")
            }
        }
    }

    /**
     * Strategies should discard location with lat/lon == +/-Infinity, NaN.
     */
    private fun hasFiniteCoordinates(location: Location) =
        (location.latDegrees.isFinite() && location.lonDegrees.isFinite()).also {
            if (!it) {
                logger.debug("Fused provider receive not finite location as input and rejected it")
            }
        }

    private fun isSpoofed(location: Location.InputLocation): Boolean {
        // The detector runs only when the strategy enables spoof checking.
        return strategy.checkSpoofing && SpoofDetector.check(location)
    }
}
