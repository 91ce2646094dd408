package unnamed

import io.reactivex.Scheduler

import android.content.Context
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.wifi.WifiManager
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.TimeUnit
import okhttp3.Protocol
import ru.yandex.taxi.common.optional.Optional
import ru.yandex.taxi.locationsdk.core.api.LocationSdk
import ru.yandex.taxi.locationsdk.core.api.Strategy
import ru.yandex.taxi.locationsdk.core.api.k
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

/**
 * Every `by lazy` member is built once, on first read, and then shared. The private functions
 * below build a new object on each call.
 */
class LocationComponents(
    private val appContext: Context,
    private val writerMethodChannel: MethodChannel,
    private val apiMethodChannel: MethodChannel,
) {

    /**
     * Members refer to ones declared further down. This works only because each is lazy; an eager
     * member could read a field not yet initialised.
     */
    val locationStore: gT by lazy {
        gT.a(
            appContext,
            dispatcher,
            logger,
        )
    }

    val batchTicker: Xv5 by lazy {
        WifiNetworksProviderImpl(
            appContext.applicationContext,
            appContext.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager,
            dispatcher,
        )
    }

    val locationManagerProvider: Cg4 by lazy {
        Dg4.a(
            appContext.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager,
            logger,
            dispatcher,
        )
    }

    /**
     * The first read builds the whole tracker graph, including spoofing detection and all location
     * sources.
     */
    val locationSdkComponent: Yw2 by lazy {
        locationTracker()
    }

    val clock: kD3 by lazy {
        kD3()
    }

    val ioDispatcher: Scheduler by lazy {
        rj4.b()
    }

    val dispatcher: Scheduler by lazy {
        qd.a()
    }

    val computationDispatcher: Scheduler by lazy {
        rj4.a()
    }

    val sdkConfigFlow: dg0<LocationSdk.SdkConfig> by lazy {
        eg0<LocationSdk.SdkConfig>()
    }

    val locationsFlow: dg0<ru.yandex.taxi.locationsdk.core.api.b> by lazy {
        eg0<ru.yandex.taxi.locationsdk.core.api.b>()
    }

    val lbsConfigFlow: dg0<QB5> by lazy {
        eg0<QB5>()
    }

    val cellsFlow: dg0<Qv2> by lazy {
        eg0<Qv2>()
    }

    val ringBufferFlow: dg0<Dc4> by lazy {
        eg0<Dc4>()
    }

    val throttlingConfigFlow: dg0<ThrottlingLoggerProviderImpl.a> by lazy {
        eg0<ThrottlingLoggerProviderImpl.a>()
    }

    val locationStateFlow: dg0<lE3.b> by lazy {
        eg0<lE3.b>()
    }

    val spoofingSettingsFlow: dg0<TW1> by lazy {
        eg0<TW1>()
    }

    val spoofingStore: zC4 by lazy {
        zC4()
    }

    val deviceInfoSource: qn1 by lazy {
        rn1()
    }

    // Handed over as a lazy value, so it is only built when first needed
    private val networkStateSource: Lazy<vP4> = lazy {
        vP4(
            Be3(
                Oa3(appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager),
                computationDispatcher,
                ioDispatcher,
            ),
            computationDispatcher,
        )
    }

    val timeProvider: fZ4 by lazy {
        Xx2(networkStateSource)
    }

    val timeSource: Uv2 by lazy {
        iZ4.a(timeProvider)
    }

    val cellsRegistry: Fc4 by lazy {
        RingBufferLoggerProviderImpl(
            timeProvider,
            ioDispatcher,
            ringBufferFlow.b().f0 { it.mapRingBuffer() },
        )
    }

    val yandexLbsSource: vY4 by lazy {
        ThrottlingLoggerProviderImpl(
            computationDispatcher,
            loggerImpl,
            throttlingConfigFlow.b(),
        )
    }

    val locationStatusCombiner: yw2 by lazy {
        zw2(
            cellsRegistry,
            yandexLbsSource,
            cellsFlow,
        )
    }

    private val gson: Lazy<Gson> = lazy {
        GsonBuilder()
            .d(Strategy::class.java, StrategyTypeAdapter())
            .create()
    }

    private val httpClient: Lazy<ki3> = lazy {
        // HTTP/2 is listed before HTTP/1.1. Two limits are 30 seconds and one is 10 seconds.
        val builder: ki3.a = ki3.a()
            .S(listOf(Protocol.HTTP_2, Protocol.HTTP_1_1))
            .T(30L, TimeUnit.SECONDS)
            .V(30L, TimeUnit.SECONDS)
            .h(10L, TimeUnit.SECONDS)

        // When vD4 yields no pair, the client is built without calling U.
        val keyStore = vD4().a()
        if (keyStore != null) {
            builder.U(
                keyStore.first,
                keyStore.second,
            )
        }

        builder.d()
    }

    internal val spoofingDetector by lazy {
        SpoofingDetector(
            appContext,
            spoofingStore,
            yC4(apiMethodChannel, dispatcher, computationDispatcher, logger),
            b93.a,
            timeSource,
            logger,
            computationDispatcher,
        )
    }

    /**
     * Takes this object instead of the detector, so the detector is created at the first check
     * rather than here.
     */
    private val spoofingCheckCallback by lazy {
        SpoofingCheckCallback(this)
    }

    private val loggerImpl: lE3 by lazy {
        lE3(writerMethodChannel, locationStateFlow, dispatcher)
    }

    /**
     * Exposes the same lE3 instance through the Logger interface; reading it builds lE3.
     */
    val logger: Logger
        get() = loggerImpl

    private val locationConverter: Lw2 by lazy {
        Lw2(timeProvider, logger, spoofingCheckCallback)
    }

    /**
     * Builds a fresh provider on each call. Only sourceCombined calls it, once per tracker.
     */
    private fun androidLocationProvider(): AndroidLocationProvider =
        AndroidLocationProvider(locationConverter, timeProvider, appContext, dispatcher, logger)

    private fun batchLbsLocationProvider(): BatchLbsLocationProviderImpl =
        BatchLbsLocationProviderImpl(
            LbsNetworkRepository(
                PB5(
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
            ka3(logger),
            timeProvider,
            ioDispatcher,
        )

    private fun coroutineAdapter(): CoroutineToRxAndroidLocationProviderAdapter {
        val locationProvider = AndroidPlatformLocationProvider(
            appContext,
            logger,
            y33.b(appContext, logger),
        )

        return CoroutineToRxAndroidLocationProviderAdapter(
            locationProvider,
            spoofingCheckCallback,
            GN0.a(),
            computationDispatcher,
            timeProvider,
            logger,
        )
    }

    private fun locationSource(): XF1 =
        y33.a(appContext, logger, locationConverter, timeProvider, dispatcher)

    /**
     * Called only by the lazy locationSdkComponent. A second call would create a second, separate
     * set of sources.
     */
    private fun locationTracker(): Yw2 {
        return Yw2(
            locationSdk(),
            k.a.a(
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

    private fun sourceCombined(): f92 =
        f92(
            locationSource(),
            androidLocationProvider(),
            batchLbsLocationProvider(),
            lazy {
                coroutineAdapter()
            },
        )

    private fun locationSdk(): LocationSdk {
        return k.a.c(
            logger,
            timeProvider,
            computationDispatcher,
            ioDispatcher,
            GN0.a(),
            CellStateProviderImpl(locationStore, timeProvider),
            dx2.a.f(),
        )
    }

    /**
     * A present value must be a Dc4 or the cast throws. An absent value becomes an Optional of
     * null.
     */
    private fun Optional<*>.mapRingBuffer(): Optional<Int?> =
        if (c()) {
            Optional.b.b((b() as Dc4).a())
        } else {
            Optional.b.b(null)
        }
}
