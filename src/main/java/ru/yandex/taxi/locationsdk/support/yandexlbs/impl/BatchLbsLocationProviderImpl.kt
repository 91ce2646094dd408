/*
 * Polls for LBS positions at a fixed period. Each tick gathers cells, nearby Wi-Fi networks and
 * the local IP into one request and hands it to LbsNetworkRepository. The per-source answers
 * become YandexLbsLocation values. Ticks are handled strictly one after another, so a slow request
 * delays the following ones instead of overlapping them. Sources that no config asks for are
 * dropped from the answer, except IP, which is always kept.
 */
package ru.yandex.taxi.locationsdk.support.yandexlbs.impl

import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.yandex.taxi.locationsdk.core.api.Location
import ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource.YandexLbsSource
import ru.yandex.taxi.locationsdk.core.api.ProviderConfig
import ru.yandex.taxi.locationsdk.support.yandexlbs.cell.provider.CellsProvider
import unnamed.Cells
import unnamed.LbsRequestData
import unnamed.LocalIpAddressProvider
import unnamed.LocationFix
import unnamed.LocationSdkTimeProvider
import unnamed.WifiNetworksProvider
import unnamed.locationsOrEmpty

/**
 * LBS locations: on every interval (the shorter of the GSM and Wi-Fi ones) the cells and the Wi-Fi
 * networks around are collected and resolved in one batch; each resolved source the configs ask
 * for comes out as a YandexLbsLocation stamped with the time of the answer.
 */
internal class BatchLbsLocationProviderImpl(
    private val repository: LbsNetworkRepository,
    private val cellsProvider: CellsProvider,
    private val wifiProvider: WifiNetworksProvider,
    private val ipProvider: LocalIpAddressProvider,
    private val timeProvider: LocationSdkTimeProvider,
    private val ioScheduler: Scheduler,
) {

    fun observeLocations(
        gsmConfig: ProviderConfig.YandexLbsGsm?,
        wifiConfig: ProviderConfig.YandexLbsWifi?,
    ): Observable<Location.InputLocation.YandexLbsLocation> {
        // With both configs null there is no interval and the stream is empty; otherwise the
        // shorter interval wins, e.g. GSM 10000 ms and Wi-Fi 5000 ms poll both every 5000 ms.
        val intervalMs = listOfNotNull(gsmConfig?.intervalMs, wifiConfig?.intervalMs).minOrNull()
            ?: return Observable.empty()
        val wanted = setOfNotNull(
            gsmConfig?.let { YandexLbsSource.GsmSource },
            wifiConfig?.let { YandexLbsSource.WifiSource },
            YandexLbsSource.IpSource,
        )
        // The first tick fires at once; an error from the repository's Single terminates the whole
        // observable.
        return Observable.interval(0, intervalMs, TimeUnit.MILLISECONDS, ioScheduler)
            .concatMapSingle { collect(gsmConfig, wifiConfig) }
            .concatMapSingle { repository.requestLocations(it) }
            .concatMapIterable { fixes -> fixes.filterKeys(wanted::contains).map { (source, fix) -> fix.toLbsLocation(source) } }
    }

    private fun collect(gsmConfig: ProviderConfig.YandexLbsGsm?, wifiConfig: ProviderConfig.YandexLbsWifi?): Single<LbsRequestData> {
        // A failed cell request degrades to empty cells, so the Wi-Fi and IP parts of the batch
        // still go out.
        val cells = gsmConfig?.let { cellsProvider.requestCells(it).onErrorReturnItem(Cells.empty()) } ?: Single.just(Cells.empty())
        val networks = wifiConfig?.let { wifiProvider.locationsOrEmpty(it, allowScans = true) } ?: Single.just(emptyList())
        // The IP address is read inside the zip combiner, only once both cells and networks are
        // ready; the cell-only flag is switched on later by the repository for its GSM entry.
        return Single.zip(cells, networks) { c, n -> LbsRequestData(c, ipProvider.getIpAddress(), n, requirePureCellLocation = false) }
    }

    /**
     * Missing altitude and accuracies become 0. Both timestamps come from the time provider at
     * conversion time, turned from milliseconds into nanoseconds, not from the fix itself.
     */
    private fun LocationFix.toLbsLocation(source: YandexLbsSource) = Location.InputLocation.YandexLbsLocation(
        latDegrees = position.geoPoint.latitude.degrees,
        lonDegrees = position.geoPoint.longitude.degrees,
        altitudeM = verticalPosition?.altitude?.inMeters?.toFloat() ?: 0f,
        accuracyHorizontalM = position.accuracy?.inMeters?.toFloat() ?: 0f,
        accuracyVerticalM = verticalPosition?.altitudeAccuracy?.inMeters?.toFloat() ?: 0f,
        actualityTimestampNs = TimeUnit.MILLISECONDS.toNanos(timeProvider.currentTimeMillis()),
        elapsedRealtimeNs = TimeUnit.MILLISECONDS.toNanos(timeProvider.elapsedRealtime()),
        type = source,
    )
}
