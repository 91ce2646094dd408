/*
 * Emits the manually configured location over and over. An interval on the computation scheduler
 * fires at once and then every updateIntervalMs. Each tick builds a fresh output location stamped
 * with the current wall-clock time and the elapsed-realtime clock, and tags it as a realtime
 * source.
 */
package unnamed

import io.reactivex.Observable
import io.reactivex.Scheduler

import android.os.SystemClock
import java.util.concurrent.TimeUnit
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource

internal class DelayedLocationProvider(

    private val provider: LocationOutputSource,

    private val manualLocation: LocationParams,

    private val timeProvider: LocationSdkTimeProvider,

    private val computationScheduler: Scheduler,

) : LocationOutputSource {

    override fun observeOutputLocation(): Observable<Optional<Location.OutputLocation>> {
        return Observable
            .interval(
                0,
                manualLocation.updateIntervalMs,
                TimeUnit.MILLISECONDS,
                computationScheduler,
            )
            .map { locationOnTick() }
    }

    private fun locationOnTick(): Optional<Location.OutputLocation> {
        return buildLocation().toOptional()
    }

    /**
     * Wall-clock milliseconds are converted to nanoseconds so that both timestamps share a unit;
     * for example, 1500 ms becomes 1,500,000,000 ns.
     */
    private fun buildLocation() = manualLocation.toOutputLocation(
        TimeUnit.MILLISECONDS.toNanos(timeProvider.currentTimeMillis()),
        SystemClock.elapsedRealtimeNanos(),
        LocationSource.OutputSource.RealtimeOutputSource,
    )

}
