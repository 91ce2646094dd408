/*
 * Supplies nearby Wi-Fi access points for LBS requests. getNetworks first asks WifiUtils whether
 * scans are throttled. It may then trigger and wait for a fresh scan, and it reads the platform's
 * cached scan results, filtered by age. Empty results or any error end the Maybe with no value.
 */
package ru.yandex.taxi.locationsdk.support.yandexlbs.wifi

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.SystemClock
import io.reactivex.Maybe
import io.reactivex.Scheduler
import io.reactivex.Single
import java.util.concurrent.TimeUnit
import ru.yandex.taxi.locationsdk.core.api.ProviderConfig
import unnamed.WifiNetwork
import unnamed.WifiNetworksProvider

/**
 * Reads the platform's Wi-Fi scan results. When scans are allowed and not throttled, a new scan is
 * started first and its results are awaited for at most config.scanTimeoutMs. Results older than
 * the obsolete timeout (the throttled or the unthrottled one) are dropped.
 */
internal class WifiNetworksProviderImpl(
    private val context: Context,
    private val wifiManager: WifiManager,
    private val uiScheduler: Scheduler,
) : WifiNetworksProvider {

    override fun getNetworks(config: ProviderConfig.YandexLbsWifi, allowScans: Boolean): Maybe<List<WifiNetwork>> {
        return Single.fromCallable { WifiUtils.isScanThrottleEnabled(context, wifiManager) }
            .flatMapMaybe { throttled ->
                val scan = if (allowScans && !throttled) scanAndWait(config.scanTimeoutMs) else Single.just(Unit)
                // The age limit follows the throttle state, not whether a scan actually ran.
                val obsoleteMs = if (throttled) config.throttledObsoleteTimeoutMs else config.unThrottledObsoleteTimeoutMs
                scan.map { readResults(obsoleteMs) }
                    .filter { it.isNotEmpty() }
            }
            .onErrorComplete()
    }

    /**
     * Succeeds on the first scan-results broadcast, at once when startScan refuses to start, or
     * after timeoutMs through the fallback; in every case the cached results are read afterwards.
     * Success or disposal runs the cancellable, which unregisters the receiver.
     */
    @Suppress("DEPRECATION")
    private fun scanAndWait(timeoutMs: Long): Single<Unit> = Single.create<Unit> { emitter ->
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                emitter.onSuccess(Unit)
            }
        }
        context.registerReceiver(receiver, IntentFilter(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION))
        emitter.setCancellable { context.unregisterReceiver(receiver) }
        // The receiver is registered before the scan starts, so a broadcast that arrives right
        // away is not missed.
        if (!wifiManager.startScan()) emitter.onSuccess(Unit)
    }
        .subscribeOn(uiScheduler)
        .timeout(timeoutMs, TimeUnit.MILLISECONDS, uiScheduler, Single.just(Unit))

    @SuppressLint("MissingPermission")
    private fun readResults(obsoleteMs: Long): List<WifiNetwork> {
        // ScanResult.timestamp counts microseconds since boot, so once converted it is compared
        // with elapsedRealtime; e.g. with now at 100000 ms, a result seen at 95000000 µs is 5000
        // ms old and is kept under a 10000 ms limit.
        val nowMs = SystemClock.elapsedRealtime()
        return wifiManager.scanResults.orEmpty()
            .map(::toNetwork)
            .filter { nowMs - it.elapsedRealtimeTimestampMs <= obsoleteMs }
    }

    @Suppress("DEPRECATION")
    private fun toNetwork(result: ScanResult) = WifiNetwork(
        mac = result.BSSID,
        signalStrength = result.level,
        elapsedRealtimeTimestampMs = TimeUnit.MICROSECONDS.toMillis(result.timestamp),
    )
}
