package unnamed

import io.reactivex.Observable
import io.reactivex.Scheduler
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.api.Strategy
import io.reactivex.ObservableTransformer
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.AlternativeSelectorFactory
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.EstimatedLocationProcessor
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.speed.MissingSpeedStabilizer
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.OnJumpOrDivergenceProcessor
import ru.yandex.taxi.locationsdk.core.internal.processors.impl.SelectSourceProcessor
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.core.time.TimestampSelector

/**
 * The SDK's processor factory: one processor for each strategy kind.
 */
internal class LocationProcessorFactory(
    private val logger: Logger,
    private val computationScheduler: Scheduler,
    private val locationTimeFromPreviousRunProvider: TimeProvider2,
    private val speedHistory: SpeedHistory?,
    private val dispatcherProcessor: DispatcherProcessor?,
) : ProcessorFactory {

    override fun create(
        strategy: Strategy,
        inputLocations: Observable<Location.InputLocation>,
        outputLocations: Observable<Location.OutputLocation>,
        outputType: LocationSource.OutputSource,
        locationComparator: Comparator<Location>,
        timestampSelector: TimestampSelector,
    ): LocationProcessor {
        logger.info("creating processor", "strategy" to strategy.toString(), "output" to outputType.toString())
        return when (strategy) {
            is Strategy.SelectSource -> SelectSourceProcessor(inputLocations, outputLocations, strategy, outputType)
            is Strategy.OnJumpOrDivergence -> OnJumpOrDivergenceProcessor(
                inputLocations,
                strategy,
                computationScheduler,
                locationTimeFromPreviousRunProvider,
                AlternativeSelectorFactory().createSelector(strategy),
                outputType,
            )
            is Strategy.EstimatedLocations -> EstimatedLocationProcessor(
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
}
