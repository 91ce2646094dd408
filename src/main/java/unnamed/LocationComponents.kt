/*
 * Builds and wires a location-tracking stack from an Android context and two Flutter method
 * channels. Members are lazy properties or factory functions, so nothing is created until read;
 * reading locationSdkComponent pulls in the SDK, input providers, logger, clocks and spoofing
 * detector. The schedulers, logger, clock and config holders are created once and handed to every
 * consumer, which is how the parts share state. writerMethodChannel reaches only the
 * ThrottledLogger, while apiMethodChannel serves the region fetcher and the network data
 * repository.
 */
package unnamed

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import okhttp3.OkHttpClient

import android.content.Context
import android.net.wifi.WifiManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.TimeUnit
import okhttp3.Protocol
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.LocationSdk
import ru.yandex.taxi.locationsdk.core.api.Strategy
import ru.yandex.taxi.locationsdk.core.api.InputConfig
import ru.yandex.taxi.locationsdk.core.api.LocationSdkFactory
import ru.yandex.taxi.locationsdk.core.log.Logger
import ru.yandex.taxi.locationsdk.locationprovider.android.AndroidPlatformLocationProvider
import ru.yandex.taxi.locationsdk.spoofing_detector.SpoofingDetector
import ru.yandex.taxi.locationsdk.support.android.AndroidLocationProvider
import ru.yandex.taxi.locationsdk.support.androidcoroutineadapter.CoroutineToRxAndroidLocationProviderAdapter
import ru.yandex.taxi.locationsdk.support.loggers.impl.RingBufferLoggerProviderImpl
import ru.yandex.taxi.locationsdk.support.loggers.impl.ThrottlingLoggerProviderImpl
import ru.yandex.taxi.locationsdk.support.yandexlbs.cell.provider.CellsProvider
import ru.yandex.taxi.locationsdk.support.yandexlbs.cell.state_provider.CellStateProviderImpl
import ru.yandex.taxi.locationsdk.support.yandexlbs.impl.BatchLbsLocationProviderImpl
import ru.yandex.taxi.locationsdk.support.yandexlbs.impl.LbsNetworkRepository
import ru.yandex.taxi.locationsdk.support.yandexlbs.wifi.WifiNetworksProviderImpl
import ru.brarinor.flutter_location_sdk.mapper.StrategyTypeAdapter

internal class LocationComponents(
    private val appContext: Context,
    private val writerMethodChannel: MethodChannel,
    private val apiMethodChannel: MethodChannel,
) {

    /**
     * Gets the main-thread scheduler named dispatcher; reading it also builds the logger.
     */
    val locationStore: CellsManager by lazy {
        CellsManager.create(
            appContext,
            dispatcher,
            logger,
        )
    }

    /**
     * Both the context and the WifiManager come from the application context, so the provider
     * holds no shorter-lived context.
     */
    val batchTicker: WifiNetworksProvider by lazy {
        WifiNetworksProviderImpl(
            appContext.applicationContext,
            appContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager,
            dispatcher,
        )
    }

    /**
     * Nothing in this class reads it, so the tracking graph stays unbuilt until outside code does.
     */
    val locationSdkComponent: LocationTracker by lazy {
        locationTracker()
    }

    val ioDispatcher: Scheduler by lazy {
        Schedulers.io()
    }

    /**
     * Despite its name this is the Android main-thread scheduler; locationStore, batchTicker, the
     * logger and several providers receive it.
     */
    val dispatcher: Scheduler by lazy {
        AndroidSchedulers.mainThread()
    }

    val computationDispatcher: Scheduler by lazy {
        Schedulers.computation()
    }

    /**
     * Each holder is one shared object: the same instance goes to its reader, e.g.
     * locationStateFlow to the logger and lbsConfigFlow to the network data repository.
     */
    val sdkConfigFlow: ConfigHolder<LocationSdk.SdkConfig> by lazy {
        BehaviorConfigHolder<LocationSdk.SdkConfig>()
    }

    val locationsFlow: ConfigHolder<InputConfig> by lazy {
        BehaviorConfigHolder<InputConfig>()
    }

    val lbsConfigFlow: ConfigHolder<NativeRequestConfig> by lazy {
        BehaviorConfigHolder<NativeRequestConfig>()
    }

    val cellsFlow: ConfigHolder<AccumulatorConfig> by lazy {
        BehaviorConfigHolder<AccumulatorConfig>()
    }

    val ringBufferFlow: ConfigHolder<RingBufferConfig> by lazy {
        BehaviorConfigHolder<RingBufferConfig>()
    }

    val throttlingConfigFlow: ConfigHolder<ThrottlingLoggerProviderImpl.Config> by lazy {
        BehaviorConfigHolder<ThrottlingLoggerProviderImpl.Config>()
    }

    val locationStateFlow: ConfigHolder<ThrottledLogger.Config> by lazy {
        BehaviorConfigHolder<ThrottledLogger.Config>()
    }

    val spoofingSettingsFlow: ConfigHolder<SpeedTrackingConfig> by lazy {
        BehaviorConfigHolder<SpeedTrackingConfig>()
    }

    val spoofingStore: SpoofingConfigHolder by lazy {
        SpoofingConfigHolder()
    }

    val deviceInfoSource: ExternalLocationPublisher by lazy {
        ExternalLocationPublisher()
    }

    // Handed over as a lazy value, so it is only built when first needed. The network-synced
    // clock the first commit built here has no code in the tree; the device's clocks stand in.
    private val networkStateSource: Lazy<SyncClock> = lazy {
        DeviceSyncClock()
    }

    /**
     * This single adapter is the clock for the ring buffer, the mapper, the providers and the SDK,
     * and, through timeSource, for the spoofing detector.
     */
    val timeProvider: LocationSdkTimeProvider by lazy {
        SntpClockAdapter(networkStateSource)
    }

    val timeSource: TimeSource by lazy {
        WallClock.create(timeProvider)
    }

    /**
     * Each config from ringBufferFlow is reduced to its ring buffer size before reaching the
     * provider.
     */
    val cellsRegistry: DumpableLoggerProvider by lazy {
        RingBufferLoggerProviderImpl(
            timeProvider,
            ioDispatcher,
            ringBufferFlow.getConfigFlow().map { it.mapRingBuffer() },
        )
    }

    /**
     * Throttles output into the same ThrottledLogger that backs logger, on the computation
     * scheduler, following throttlingConfigFlow.
     */
    val yandexLbsSource: ChunkLoggerProvider by lazy {
        ThrottlingLoggerProviderImpl(
            computationDispatcher,
            loggerImpl,
            throttlingConfigFlow.getConfigFlow(),
        )
    }

    /**
     * Combines the two logger providers above with cellsFlow; here only the tracker consumes it.
     */
    val locationStatusCombiner: LocationStatusProvider by lazy {
        LocationStatusCombiner(
            cellsRegistry,
            yandexLbsSource,
            cellsFlow,
        )
    }

    /**
     * Passed as a Lazy to the network data repository; the registered adapter handles every
     * Strategy value this Gson reads or writes.
     */
    private val gson: Lazy<Gson> = lazy {
        GsonBuilder()
            .registerTypeAdapter(Strategy::class.java, StrategyTypeAdapter())
            .create()
    }

    /**
     * HTTP/2 is offered with HTTP/1.1 as fallback, which OkHttp requires in the list; reads and
     * writes time out after 30 s, connecting after 10 s.
     */
    private val httpClient: Lazy<OkHttpClient> = lazy {
        val builder: OkHttpClient.Builder = OkHttpClient.Builder()
            .protocols(listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))
            .readTimeout(30L, TimeUnit.SECONDS)
            .writeTimeout(30L, TimeUnit.SECONDS)
            .connectTimeout(10L, TimeUnit.SECONDS)
        // The client's own trust store has no code in the tree: the platform's one is used.

        builder.build()
    }

    /**
     * Internal because SpoofingCheckCallback reads it; regions are fetched over apiMethodChannel,
     * and the native GNSS predictor is used.
     */
    internal val spoofingDetector by lazy {
        SpoofingDetector(
            appContext,
            spoofingStore,
            SpoofingRegionsFetcher(apiMethodChannel, dispatcher, computationDispatcher, logger),
            GnssSpoofingPredictor.Native,
            timeSource,
            logger,
            computationDispatcher,
        )
    }

    /**
     * Holds this container rather than the detector, so the mapper and coroutine adapter can take
     * it without building the detector first.
     */
    private val spoofingCheckCallback by lazy {
        SpoofingCheckCallback(this)
    }

    /**
     * The single instance sends logs over writerMethodChannel.
     */
    private val loggerImpl: ThrottledLogger by lazy {
        ThrottledLogger(writerMethodChannel, locationStateFlow, dispatcher)
    }

    /**
     * Exposes the same ThrottledLogger instance through the Logger interface; reading it builds the ThrottledLogger.
     */
    val logger: Logger
        get() = loggerImpl

    /**
     * Shared by both providers built from it.
     */
    private val locationConverter: AndroidLocationMapper by lazy {
        AndroidLocationMapper(timeProvider, logger, spoofingCheckCallback)
    }

    /**
     * Each provider function builds a new object per call; as locationSdkComponent is lazy,
     * locationTracker() runs once and builds each one time.
     */
    private fun androidLocationProvider(): AndroidLocationProvider =
        AndroidLocationProvider(locationConverter, timeProvider, appContext, dispatcher, logger)

    /**
     * Network lookups go through the repository over apiMethodChannel with lbsConfigFlow, Gson and
     * the HTTP client; cells come from locationStore and Wi-Fi networks from batchTicker.
     */
    private fun batchLbsLocationProvider(): BatchLbsLocationProviderImpl =
        BatchLbsLocationProviderImpl(
            LbsNetworkRepository(
                MapDataRepository(
                    apiMethodChannel,
                    lbsConfigFlow,
                    logger,
                    gson,
                    httpClient,
                    dispatcher,
                    computationDispatcher,
                    ioDispatcher,
                ),
                ioDispatcher,
            ),
            CellsProvider(locationStore, ioDispatcher),
            batchTicker,
            LocalIpAddressProvider(logger),
            timeProvider,
            ioDispatcher,
        )

    /**
     * The adapter is given Dispatchers.Default for the coroutine side and the computation
     * scheduler for the Rx side.
     */
    private fun coroutineAdapter(): CoroutineToRxAndroidLocationProviderAdapter {
        val locationProvider = AndroidPlatformLocationProvider(
            appContext,
            logger,
            FusedLocationProviderFactory.createMobileServicesClients(appContext, logger),
        )

        return CoroutineToRxAndroidLocationProviderAdapter(
            locationProvider,
            spoofingCheckCallback,
            Dispatchers.Default,
            computationDispatcher,
            timeProvider,
            logger,
        )
    }

    private fun locationSource(): FusedLocationProvider =
        FusedLocationProviderFactory.createFusedProvider(appContext, logger, locationConverter, timeProvider, dispatcher)

    /**
     * Arguments evaluate in order, so the LocationSdk is built before the input providers.
     */
    private fun locationTracker(): LocationTracker {
        return LocationTracker(
            locationSdk(),
            LocationSdkFactory.createInputController(
                sourceCombined(),
                logger,
            ),
            sdkConfigFlow,
            locationsFlow,
            spoofingSettingsFlow,
            deviceInfoSource,
            locationStatusCombiner,
            spoofingDetector,
        )
    }

    /**
     * Wrapping the adapter in lazy means it and its platform provider are built only if
     * InputLocationProviders reads that value.
     */
    private fun sourceCombined(): InputLocationProviders =
        InputLocationProviders(
            locationSource(),
            androidLocationProvider(),
            batchLbsLocationProvider(),
            lazy {
                coroutineAdapter()
            },
        )

    /**
     * Cell state comes from locationStore with the shared clock; the SDK also gets the computation
     * and io schedulers and Dispatchers.Default.
     */
    private fun locationSdk(): LocationSdk {
        return LocationSdkFactory.createLocationSdk(
            logger,
            timeProvider,
            computationDispatcher,
            ioDispatcher,
            Dispatchers.Default,
            CellStateProviderImpl(locationStore, timeProvider),
            LocationProviders.getCombinedProvider(),
        )
    }

    /**
     * A present value must be a RingBufferConfig or the cast throws. An absent value becomes an Optional of
     * null.
     */
    private fun Optional<*>.mapRingBuffer(): Optional<Int> =
        if (isPresent) {
            Optional.ofNullable((get() as RingBufferConfig).ringBufferSize)
        } else {
            Optional.empty()
        }
}
