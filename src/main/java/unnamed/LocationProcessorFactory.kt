/*
 * Chooses and builds the LocationProcessor for a strategy. Each of SelectSource,
 * OnJumpOrDivergence and EstimatedLocations maps to an Rx processor. When the strategy sets
 * useCoroutines and a DispatcherProcessor was given, it maps instead to a coroutine processor
 * wrapped in CoroutineLocationProcessorAdapter. Coroutine processors read their input through
 * FixedLocationSelector over the Rx input stream converted to a Flow, while Rx processors take the
 * observables directly. createJumpFilter builds the experimental jump filter from the strategy's
 * params and the optional speed history. Every create call constructs new processor objects.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.Scheduler
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.api.Strategy
import io.reactivex.ObservableTransformer
import kotlinx.coroutines.rx2.asFlow
import ru.yandex.taxi.locationsdk.core.internal.coroutine_adapters.CoroutineLocationProcessorAdapter
import ru.yandex.taxi.locationsdk.processor_select_source.SelectSourceLocationProcessor
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.AlternativeSelectorFactory
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.EstimatedLocationProcessor
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.speed.MissingSpeedStabilizer
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.OnJumpOrDivergenceProcessor
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.OnJumpOrDivergenceProcessorV2
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.OnJumpOrDivergenceProcessorV3
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.experimental.OnJumpOrDivergenceProcessorVX
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.experimental.util.DistanceHistoryProvider
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.experimental.util.HistoryReachabilityDetector
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.experimental.util.JumpFilter
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.SelectSourceProcessor
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.core.time.TimestampSelector

/**
 * The SDK's processor factory: one processor for each strategy kind.
 */
internal class LocationProcessorFactory(
    private val logger: Logger,
    private val computationScheduler: Scheduler,
    private val locationTimeFromPreviousRunProvider: LocationSdkTimeProvider,
    private val speedHistory: SpeedHistory?,
    private val dispatcherProcessor: DispatcherProcessor?,
) : ProcessorFactory {

    /**
     * Not every argument reaches every processor. outputLocations goes only to the Rx
     * SelectSourceProcessor. timestampSelector goes only to the coroutine jump and estimator
     * processors. locationComparator goes to V2, V3, VX and the Rx EstimatedLocationProcessor.
     */
    override fun create(
        strategy: Strategy,
        inputLocations: Observable<Location.InputLocation>,
        outputLocations: Observable<Location.OutputLocation>,
        outputType: LocationSource.OutputSource,
        locationComparator: Comparator<Location>,
        timestampSelector: TimestampSelector,
    ): LocationProcessor {
        // Logged on every call, before the strategy kind is chosen.
        logger.info("creating processor", "strategy" to strategy.toString(), "output" to outputType.toString())
        return when (strategy) {
            // With useCoroutines (and a dispatcher to run on) the coroutine processor serves the
            // strategy, bridged to Rx.
            is Strategy.SelectSource -> if (strategy.useCoroutines && dispatcherProcessor != null) {
                // Sources are mapped with toFixSource into a set, so sources that map to the same
                // fix source collapse into one.
                CoroutineLocationProcessorAdapter(
                    SelectSourceLocationProcessor(
                        FixedLocationSelector(inputLocations.asFlow()),
                        SelectSourceLocationProcessor.Config(
                            strategy.sources.map { it.toFixSource() }.toSet(),
                            strategy.checkSpoofing,
                        ),
                    ),
                    dispatcherProcessor.dispatcher,
                    dispatcherProcessor.scheduler,
                    outputType,
                )
            } else {
                // Also taken when useCoroutines is set but no dispatcherProcessor was given.
                SelectSourceProcessor(inputLocations, outputLocations, strategy, outputType)
            }
            // The strategy's version selects V1, V2 or V3; experimental params select the VX
            // processor.
            // With useCoroutines (and a dispatcher) the coroutine processor serves the strategy,
            // unless experimental params ask for VX.
            is Strategy.OnJumpOrDivergence -> when (val experimental = strategy.experimentalParams) {
                // The coroutine path ignores strategy.version. VX ignores both useCoroutines and
                // version. Its estimator comes from estimatorParams, or from
                // LocationStrategyFactory.createStore() when those are null, and its jump filter
                // comes from createJumpFilter.
                null -> if (strategy.useCoroutines && dispatcherProcessor != null) {
                    CoroutineLocationProcessorAdapter(
                        JumpOrDivergenceProcessorFactory(dispatcherProcessor.clock, timestampSelector).createProcessor(
                            FixedLocationSelector(inputLocations.asFlow()),
                            strategy.fromStrategy(),
                        ),
                        dispatcherProcessor.dispatcher,
                        dispatcherProcessor.scheduler,
                        outputType,
                    )
                } else when (strategy.version) {
                    // The version is a Long, so 2L and 3L are matched. Any other value, including
                    // 1 or an unknown one, falls to the plain OnJumpOrDivergenceProcessor, which
                    // takes no locationComparator.
                    2L -> OnJumpOrDivergenceProcessorV2(
                        inputLocations,
                        strategy,
                        computationScheduler,
                        locationTimeFromPreviousRunProvider,
                        AlternativeSelectorFactory().createSelector(strategy),
                        outputType,
                        locationComparator,
                    )
                    // Takes the same arguments as V2.
                    3L -> OnJumpOrDivergenceProcessorV3(
                        inputLocations,
                        strategy,
                        computationScheduler,
                        locationTimeFromPreviousRunProvider,
                        AlternativeSelectorFactory().createSelector(strategy),
                        outputType,
                        locationComparator,
                    )
                    else -> OnJumpOrDivergenceProcessor(
                        inputLocations,
                        strategy,
                        computationScheduler,
                        locationTimeFromPreviousRunProvider,
                        AlternativeSelectorFactory().createSelector(strategy),
                        outputType,
                    )
                }
                else -> OnJumpOrDivergenceProcessorVX(
                    inputLocations,
                    strategy,
                    computationScheduler,
                    locationTimeFromPreviousRunProvider,
                    AlternativeSelectorFactory().createSelector(strategy),
                    outputType,
                    createJumpFilter(experimental),
                    experimental.estimatorParams
                        ?.let { LocationStrategyFactory.createEstimator(it, logger) }
                        ?: LocationStrategyFactory.createStore(),
                    locationComparator,
                )
            }
            // With useCoroutines (and a dispatcher) the coroutine estimator serves the strategy.
            is Strategy.EstimatedLocations -> if (strategy.useCoroutines && dispatcherProcessor != null) {
                // The coroutine config takes primaryGroup as a set of fix sources, the estimator
                // params through toLocationEstimation, and the speed value lifetime as a Duration,
                // or null without speedTransformParams. The Rx path uses the same lifetime for
                // MissingSpeedStabilizer, or passes the stream through unchanged.
                CoroutineLocationProcessorAdapter(
                    ru.yandex.taxi.locationsdk.processor_estimator.EstimatedLocationProcessor(
                        FixedLocationSelector(inputLocations.asFlow()),
                        ru.yandex.taxi.locationsdk.processor_estimator.EstimatedLocationProcessor.Config(
                            strategy.primaryGroup.map { it.toFixSource() }.toSet(),
                            strategy.estimatorParams.toLocationEstimation(),
                            strategy.speedTransformParams?.let { Duration(durationMs = it.speedValueLifetimeMs) },
                            strategy.checkSpoofing,
                        ),
                        timestampSelector,
                        logger,
                    ),
                    dispatcherProcessor.dispatcher,
                    dispatcherProcessor.scheduler,
                    outputType,
                )
            } else EstimatedLocationProcessor(
                inputLocations,
                computationScheduler,
                strategy,
                LocationStrategyFactory.createEstimator(strategy.estimatorParams, logger),
                outputType,
                logger,
                locationComparator,
                strategy.speedTransformParams?.let { MissingSpeedStabilizer(it.speedValueLifetimeMs) }
                    ?: ObservableTransformer { it },
            )
        }
    }

    /**
     * The reachability jump filter measures reachability by the recorded hardware speeds; without
     * a speed history (no hardware speed source) or filter params, every location passes.
     */
    private fun createJumpFilter(params: Strategy.OnJumpOrDivergence.ExperimentalParams): JumpFilter {
        // The filter params are checked before the speed history, so missing params give a
        // pass-through even when a history exists.
        val filter = params.jumpFilter ?: return JumpFilter.createPassThrough()
        // Without a speed history, a pass-through filter is returned even though filter params
        // were set.
        val history = speedHistory ?: return JumpFilter.createPassThrough()
        // The millisecond fields are passed as they are; the detector takes milliseconds.
        val detector = HistoryReachabilityDetector(
            DistanceHistoryProvider(history),
            HistoryReachabilityDetector.Params(
                maxHistoryEffectiveIntervalMillis = filter.maxHistoryEffectiveIntervalMs,
                maxHistoryIneffectiveDurationMillis = filter.maxHistoryIneffectiveDurationMs,
                fallbackSpeedMetersPerSecond = filter.fallbackSpeedMps,
                fallbackAccuracyM = filter.fallbackAccuracyM,
                jitterThresholdMillis = filter.jitterThresholdMs,
                relativeDistanceAdjustment = filter.relativeDistanceAdjustment,
                minAbsoluteDistanceAdjustmentM = filter.minAbsoluteDistanceAdjustmentM,
                maxAbsoluteDistanceAdjustmentM = filter.maxAbsoluteDistanceAdjustmentM,
                shortRelativeDistanceAdjustment = filter.shortRelativeDistanceAdjustment,
                shortMinAbsoluteDistanceAdjustmentM = filter.shortMinAbsoluteDistanceAdjustmentM,
                shortMaxAbsoluteDistanceAdjustmentM = filter.shortMaxAbsoluteDistanceAdjustmentM,
            ),
        )
        // Unlike the detector's values, the state durations go through msToNs, since
        // JumpFilterParams takes nanoseconds; the location counts pass unchanged.
        return JumpFilter.create(
            detector,
            JumpFilterParams(
                minStabilizingStateLocationCount = filter.minStabilizingStateLocationCount,
                minStabilizingStateDurationNs = filter.minStabilizingStateDurationMs.msToNs(),
                maxJumpedStateLocationCount = filter.maxJumpedStateLocationCount,
                maxJumpedStateDurationNs = filter.maxJumpedStateDurationMs.msToNs(),
                usePreviousStableLocation = filter.usePreviousStable,
            ),
        )
    }
}
