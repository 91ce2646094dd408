/*
 * Collects discarded Android fixes with their reasons and logs them in periodic summaries.
 * `onLocationDiscarded` pushes each pair into a `PublishSubject`; the `Completable` from
 * `startLogging` buffers them into time windows, and each non-empty window is grouped by reason
 * and logged with a count and a few example fixes. Because a `PublishSubject` does not replay,
 * discards reported while nothing is subscribed to `startLogging` are lost.
 */
package ru.yandex.taxi.locationsdk.support.android.filter

import io.reactivex.Completable

import android.location.Location
import io.reactivex.subjects.PublishSubject
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.min
import ru.yandex.taxi.locationsdk.core.api.AndroidProviderDiscardConfig
import ru.yandex.taxi.locationsdk.core.api.LocationSource
import ru.yandex.taxi.locationsdk.core.log.Logger

internal class AndroidDiscardedLocationLogger(private val logger: Logger, private val type: LocationSource.InputSource) {
    private val discardSubject = PublishSubject.create<Pair<AndroidLocationDiscardReason, Location>>()

    /**
     * US symbols keep a dot as the decimal separator on any device locale, and the "0" pattern
     * trims trailing zeros: 55.75 prints as "55.75" and 1.0 as "1", with at most 8 fraction
     * digits.
     */
    private val format: DecimalFormat = DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US)).apply {
        maximumFractionDigits = 8
    }

    /**
     * Produces "latitude,longitude,time,provider", for example "55.75,37.62,123,gps".
     */
    private fun formatLocation(location: Location): String = buildString {
        append(format.format(location.latitude))
        append(",")
        append(format.format(location.longitude))
        append(",")
        append(location.time)
        append(",")
        append(location.provider)
    }


    private fun groupAndLog(locationsAndReasons: List<Pair<AndroidLocationDiscardReason, Location>>, discardConfig: AndroidProviderDiscardConfig) {
        locationsAndReasons.groupBy { it.first }.forEach { reasonGroup ->
            val locations = reasonGroup.value.map { it.second }
            // Examples are capped per reason. Seven discards with a limit of 3 log count 7 and
            // three examples.
            val examples = locations.take(min(locations.size, discardConfig.maxDiscardExamplesByReason))
            logger.info("discarded locations", "reason" to reasonGroup.key.name,
                    "count" to reasonGroup.value.size.toString(),
                    "type" to type.name,
                    "examples" to examples.map { formatLocation(it) }.toString())
        }
    }

    fun onLocationDiscarded(location: Location, reason: AndroidLocationDiscardReason) {
        discardSubject.onNext(reason to location)
    }

    fun startLogging(discardConfig: AndroidProviderDiscardConfig): Completable {
        // A null `throttleLoggingMs` returns an already completed `Completable`, so discards are
        // never logged.
        return discardConfig.throttleLoggingMs?.let { throttle ->
            discardSubject.buffer(throttle, TimeUnit.MILLISECONDS)
                    .filter { it.isNotEmpty() }
                    .doOnNext {
                        groupAndLog(it, discardConfig)
                    }.ignoreElements()
        } ?: Completable.complete()
    }
}
