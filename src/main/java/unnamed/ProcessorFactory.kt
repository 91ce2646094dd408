/*
 * A single-method interface that gives callers a LocationProcessor without naming the class that
 * builds it. Each create call receives its streams, output source, comparator and timestamp
 * selector as arguments; the interface itself holds no state.
 */
package unnamed

import io.reactivex.Observable
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.api.Strategy
import ru.yandex.taxi.locationsdk.core.time.TimestampSelector

/** Builds the processor for a strategy, on the SDK's input and output locations. */
internal interface ProcessorFactory {
    fun create(
        strategy: Strategy,
        inputLocations: Observable<Location.InputLocation>,
        outputLocations: Observable<Location.OutputLocation>,
        outputType: LocationSource.OutputSource,
        locationComparator: Comparator<Location>,
        timestampSelector: TimestampSelector,
    ): LocationProcessor
}
