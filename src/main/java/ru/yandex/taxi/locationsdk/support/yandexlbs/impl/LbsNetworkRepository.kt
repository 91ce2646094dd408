/*
 * Builds the batch for one LbsRequestData, keyed by fixed tags. It sends the batch to the batch
 * API on the I/O scheduler and maps the answers back to sources by their tag.
 */
package ru.yandex.taxi.locationsdk.support.yandexlbs.impl

import io.reactivex.Scheduler
import io.reactivex.Single
import ru.yandex.taxi.locationsdk.core.api.LocationSource.InputSource.YandexLbsSource
import unnamed.LbsBatchDataSource
import unnamed.LbsRequestData
import unnamed.LocationFix

/**
 * Splits one LBS request into the batch the API resolves: Wi-Fi (cells and networks) when networks
 * were seen, GSM (cells only) when cells were seen, and IP alone when neither was.
 */
internal class LbsNetworkRepository(
    private val api: LbsBatchDataSource,
    private val ioScheduler: Scheduler,
) {

    fun requestLocations(data: LbsRequestData): Single<Map<YandexLbsSource, LocationFix>> {
        val batch = LinkedHashMap<String, LbsRequestData>()
        // Insertion order is Wi-Fi, GSM, IP; the GSM entry carries the cells without networks and
        // asks for a cell-only position.
        if (!data.isWifiEmpty) batch[WIFI_TAG] = data
        if (data.cells.first.isNotEmpty() || data.cells.second.isNotEmpty()) {
            batch[GSM_TAG] = data.withoutWifiNetworks().copy(requirePureCellLocation = true)
        }
        // IP is asked for only when neither other entry exists, and nothing is requested at all
        // when the IP is null too.
        if (batch.isEmpty() && data.ip != null) batch[IP_TAG] = data
        if (batch.isEmpty()) return Single.just(emptyMap())

        // Answers with a null fix or an unknown tag are dropped from the resulting map.
        return api.fetchLocations(batch)
            .subscribeOn(ioScheduler)
            .map { fixes ->
                fixes.mapNotNull { (tag, fix) -> fix?.let { sourceOf(tag)?.let { source -> source to fix } } }.toMap()
            }
    }

    private fun sourceOf(tag: String): YandexLbsSource? = when (tag) {
        WIFI_TAG -> YandexLbsSource.WifiSource
        GSM_TAG -> YandexLbsSource.GsmSource
        IP_TAG -> YandexLbsSource.IpSource
        else -> null
    }

    private companion object {
        const val WIFI_TAG = "wifi"
        const val GSM_TAG = "gsm"
        const val IP_TAG = "ip"
    }
}
