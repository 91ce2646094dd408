/*
 * Filters a flow of Android locations by discard reasons and periodically logs what was dropped.
 * Each incoming location is paired with its first matching discard reason, and the pairs are
 * shared inside a channelFlow. One collector forwards only locations with no reason. A second
 * collector runs only when log params are set: it batches discarded pairs over an interval and
 * logs counts and examples per reason. Both collectors run in the channelFlow scope, so they end
 * with it.
 */
package ru.yandex.taxi.locationsdk.locationprovider.android.impl

import android.location.Location
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.shareIn
import ru.yandex.taxi.locationsdk.common_utils.bufferItemsBy
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.locationprovider.android.AndroidLocationProviderType
import ru.yandex.taxi.locationsdk.locationprovider.android.AndroidLocationUpdatesRequest

internal object AndroidDiscardedLocationFiltrationAndLogging {

    /**
     * Locale.US symbols keep the decimal separator a dot on any device locale; pattern "0" gives
     * no grouping and up to 8 fraction digits, so 55.75 prints as "55.75" and 37.0 as "37".
     */
    private val coordinateFormat = DecimalFormat(
        "0",
        DecimalFormatSymbols.getInstance(Locale.US),
    ).apply { maximumFractionDigits = 8 }

    private fun formatLocation(location: Location): String {
        val lat = coordinateFormat.format(location.latitude)
        val lon = coordinateFormat.format(location.longitude)
        // Produces lat,lon,time,provider, for example "55.75,37.61,<time>,gps".
        return "$lat,$lon,${location.time},${location.provider}"
    }

    private fun findDiscardReason(
        location: Location,
        config: AndroidLocationUpdatesRequest.DiscardConfig,
        nowElapsedRealtimeNs: Long,
    ): AndroidLocationDiscardReason? {
        // Reasons are tried in enum declaration order and the first match wins, so a location
        // matching several reasons is counted once under the earliest; null means the location is
        // kept.
        return AndroidLocationDiscardReason.entries.firstOrNull {
            it.isDiscarded(location, nowElapsedRealtimeNs, config)
        }
    }

    private fun Flow<Pair<AndroidLocationDiscardReason?, Location>>.logDiscarded(
        providerType: AndroidLocationProviderType,
        logParams: AndroidLocationUpdatesRequest.DiscardConfig.LogParams,
        log: Logger,
    ): Flow<List<Pair<AndroidLocationDiscardReason, Location>>> {
        return this
            .mapNotNull { (reason, location) ->
                if (reason != null) reason to location else null
            }
            .bufferItemsBy(logParams.interval.inWholeMilliseconds)
            .filter { it.isNotEmpty() }
            .onEach { items ->
                items.groupBy { it.first }.forEach { (reason, reasonItems) ->
                    val count = reasonItems.size
                    // The count covers every item of the reason in the batch while examples are
                    // capped: 7 discards with maxExamplesByReason 3 log count 7 and three
                    // locations.
                    val examples = reasonItems.take(logParams.maxExamplesByReason).map { it.second }
                    log.info(
                        "discarded locations",
                        "reason" to reason.name,
                        "count" to count.toString(),
                        "type" to providerType.name.lowercase(),
                        "examples" to examples.map(::formatLocation).toString(),
                    )
                }
            }
    }

    fun Flow<Location>.filterAndLogDiscarded(
        providerType: AndroidLocationProviderType,
        config: AndroidLocationUpdatesRequest.DiscardConfig,
        log: Logger,
        getNowElapsedRealtimeNs: () -> Long,
    ): Flow<Location> = channelFlow {
        // Each location is checked once; both the pass-through and the logging branch share the result.
        val discarded = map {
            // The clock is read once per location, when that location is checked.
            findDiscardReason(it, config, getNowElapsedRealtimeNs()) to it
        }.shareIn(scope = this, started = SharingStarted.Eagerly, replay = 1)

        discarded
            .mapNotNull { (reason, location) -> location.takeIf { reason == null } }
            .onEach { send(it) }
            .launchIn(this)

        config.logParams?.let { logParams ->
            discarded
                .logDiscarded(providerType, logParams, log)
                .launchIn(this)
        }
    }

}
