/*
 * Fetches location fixes for a map of keyed requests. For each subscription, it uses the current
 * NativeRequestConfig to choose between a fetcher working over a Flutter MethodChannel and a store
 * working over OkHttp. Both are created lazily, so a branch never taken never builds its object.
 * The config is read inside Single.fromCallable, so each subscription sees the config as it is at
 * that moment rather than when fetchLocations was called.
 */
package unnamed

import com.google.gson.Gson
import io.flutter.plugin.common.MethodChannel
import io.reactivex.Scheduler
import io.reactivex.Single
import okhttp3.OkHttpClient
import ru.yandex.taxi.locationsdk.core.log.Logger

internal class MapDataRepository(
    private val apiMethodChannel: MethodChannel,
    private val configProvider: ConfigHolder<NativeRequestConfig>,
    private val log: Logger,
    private val gson: Lazy<Gson>,
    private val client: Lazy<OkHttpClient>,
    private val uiScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val ioScheduler: Scheduler,
) : LbsBatchDataSource {
    private val lazyFetcher = lazy { FlutterLbsBatchApi(apiMethodChannel, gson, uiScheduler, computationScheduler, log) }
    private val lazyStore = lazy { LbsBatchRepository(client, gson, log) }

    private val fetcher by lazyFetcher
    private val store by lazyStore

    override fun fetchLocations(data: Map<String, LbsRequestData>): Single<Map<String, LocationFix?>> = Single.fromCallable { configProvider.getConfig() }
        .flatMap { config ->
            when (val value = config.orNull()) {
                NativeRequestConfig.Disabled -> fetcher.fetchLocations(data)
                is NativeRequestConfig.NativeRequests -> store.fetchBatch(data, value).map { fixes -> fixes.mapValues { BatchResponseMapper.toLocationFix(it.value) } }.subscribeOn(ioScheduler)
                // An absent config makes no request and emits an empty map.
                null -> Single.just(emptyMap())
            }
        }
}
