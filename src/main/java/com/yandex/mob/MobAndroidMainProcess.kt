/*
 * Builds the object graph for the main process and exposes it through the ApiCatalog methods,
 * which forward to one MobMainProcess. Every collaborator is a synchronized lazy property, so it
 * is created once, on first access, even when threads race. A single data-store holder feeds the
 * repositories and storages. Two DataGatewayChain instances, only one with a metrics event
 * listener, back separate HTTP client providers for availability requests and for data and
 * notification requests.
 */
package com.yandex.mob

import android.content.Context
import com.yandex.mob.api.model.MobEnvironment
import com.yandex.mob.data.MobProvisionMapMemoryStorage
import com.yandex.mob.datastore.DatastoreSelectedProxiesStorage
import com.yandex.mob.domain.MobCacheConfigurationProvider
import com.yandex.mob.domain.MobIdProvider
import com.yandex.mob.domain.MobOtherRequestsHeadersComposer
import com.yandex.mob.okhttp.OkHttpMobAvailabilityGateway
import com.yandex.mob.okhttp.OkHttpMobDataGateway
import com.yandex.mob.okhttp.OkHttpMobRemoteNotificationsGateway
import com.yandex.mob.okhttp.metrics.MetricsListenerAdapter
import com.yandex.mob.reporting.MobEventsConstructor
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import kotlin.LazyThreadSafetyMode
import unnamed.ApiCatalog
import unnamed.SupportedApiName
import unnamed.ClientIdProvider
import unnamed.MobClientInfoProvider
import kotlinx.coroutines.flow.Flow
import unnamed.DataGatewayChain
import unnamed.DataStoreHolderFactory
import unnamed.DataStoreProvider
import unnamed.DefaultConfigProvider
import unnamed.DefaultLogger
import unnamed.DefaultScopeDelegate
import unnamed.AnalyticsReporterFactory
import unnamed.HeaderProvider
import unnamed.HostHeaderInterceptor
import unnamed.HttpClientProvider
import okhttp3.ConnectionPool
import unnamed.IpHostVerifier
import unnamed.LocationProvider
import unnamed.MetricaDataProvider
import unnamed.MetricsCollector
import unnamed.MetricsEventListener
import unnamed.MobConfigRepository
import unnamed.MobDataRepository
import unnamed.MobDataResponse
import unnamed.MobDebugInfo
import unnamed.MobDebugInfoProvider
import unnamed.MobDependencies
import unnamed.MobDispatchers
import unnamed.Logger
import unnamed.ProcessLockSetter
import unnamed.MobDns
import unnamed.ScopeDelegate
import unnamed.SslClientFactory
import unnamed.StringSupplier
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.TimestampProvider
import unnamed.UrlParserImpl

/**
 * The logger, ioDispatcher, scopeDelegate and debugInfoProvider parameters have defaults. The
 * environment parameter is not stored as a property; the lazy initializers capture it.
 * trustManager and sslSocketFactory are passed unchanged to SslClientFactory.
 */
class MobAndroidMainProcess(
    private val context: Context,
    environment: MobEnvironment,
    private val clientInfoProvider: MobClientInfoProvider,
    private val supportedApiNames: List<SupportedApiName>,
    private val eventsReporterFactory: AnalyticsReporterFactory,
    private val timestampProvider: TimestampProvider,
    private val externalHeadersProvider: StringSupplier,
    private val defaultConfigProvider: DefaultConfigProvider,
    private val locationProvider: LocationProvider,
    private val metricaDataProvider: MetricaDataProvider,
    private val logger: Logger = DefaultLogger(),
    private val trustManager: X509TrustManager?,
    private val sslSocketFactory: SSLSocketFactory?,
    private val ioDispatcher: CoroutineDispatcher = MobDispatchers.defaultDispatcher(),
    private val scopeDelegate: ScopeDelegate? = null,
    private val debugInfoProvider: MobDebugInfoProvider = MobDebugInfoProvider { MobDebugInfo() },
    private val remoteNotificationsProvider: HeaderProvider,
) : ApiCatalog {

    // This one holder wraps the data store created for this context and environment with
    // ioDispatcher. eventsDispatcher, dnsResolver, selectedProxiesStorage and the process lock
    // setter all receive this same instance.
    private val networkClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DataStoreHolderFactory(
            dataStore = DataStoreProvider.create(
                context = context,
                environment = environment,
                dispatcher = ioDispatcher,
            )
        )
    }

    private val eventsDispatcher by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MobDataRepository(networkClient)
    }

    private val eventsConstructor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MobEventsConstructor(cacheConfigurationProvider, clientInfoProvider, eventsDispatcher)
    }

    // This is the writable id provider. When it generates an id, its callback builds a startup
    // event and reports it through httpClient. The callback reads httpClient and eventsConstructor
    // only when it runs, so building idProvider does not force those two properties.
    private val idProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MobIdProvider(
            dataStorage = eventsDispatcher,
            onIdGenerated = { httpClient.reportEvent(eventsConstructor.createStartupEvent()) },
            readOnlyMode = false
        )
    }

    // Created with the id from ClientIdProvider. It is the reporter that receives startup events
    // and metrics, and the fallback scope also receives it.
    private val httpClient by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        eventsReporterFactory.create(ClientIdProvider.getClientId())
    }

    private val dnsResolver by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MobConfigRepository(networkClient)
    }

    private val selectedProxiesStorage by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DatastoreSelectedProxiesStorage(networkClient)
    }

    private val processHolder by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ProcessHolder(this)
    }

    // eventsConstructor, provisionStorage and proxyIpToHostProvider share this one provider. It is
    // built from environment, dnsResolver and defaultConfigProvider.
    private val cacheConfigurationProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MobCacheConfigurationProvider(environment, dnsResolver, defaultConfigProvider)
    }

    private val headersComposer by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        // Separate id provider that waits for the data id and reports no startup event
        MobOtherRequestsHeadersComposer(
            MobIdProvider(
                dataStorage = eventsDispatcher,
                onIdGenerated = {},
                readOnlyMode = true
            )
        )
    }

    private val provisionStorage by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MobProvisionMapMemoryStorage(
            defaultConfigProvider,
            selectedProxiesStorage,
            cacheConfigurationProvider,
            headersComposer,
            environment
        )
    }
    // A supplied scopeDelegate wins. When scopeDelegate is null, a DefaultScopeDelegate is built
    // that reads ioDispatcher and is given httpClient, which forces the reporter to be created.
    private val scope by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        scopeDelegate ?: DefaultScopeDelegate({ ioDispatcher }, httpClient)
    }

    private val proxiesDns by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MobProxiesDns(
            scope,
            dnsResolver
        )
    }

    // This chain has no metrics event listener, and only the availability client provider uses it.
    // It shares the connection provider, request interceptor and data source with chain2, which
    // does have a listener.
    private val dataGatewayChain by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        DataGatewayChain(
            connectionProvider = proxyConnectionProvider,
            metricsEventListener = null,
            requestInterceptor = requestInterceptor,
            dataSourceProvider = proxyDataSource
        )
    }

    private val hostHeaderInterceptor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        HostHeaderInterceptor()
    }

    private val proxyDataSource by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        IpHostVerifier(
            ipToHostProvider = proxyIpToHostProvider,
            mobDebugInfoProvider = debugInfoProvider
        )
    }

    // Per OkHttp's constructor, this keeps at most 30 idle connections, each for up to 5 minutes.
    // Only the availability client provider receives this pool; the data client provider is given
    // null.
    private val connectionPool by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        ConnectionPool(30, 5, TimeUnit.MINUTES)
    }

    private val requestInterceptor by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MobDns(dnsProvider = proxiesDns)
    }

    private val metricsCollector: MetricsCollector by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MetricsCollector(context)
    }

    private val proxyConnectionProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        SslClientFactory(
            providedTrustManager = trustManager,
            providedSocketFactory = sslSocketFactory,
            mobIpToHostProvider = proxyIpToHostProvider
        )
    }

    // proxyDataSource and proxyConnectionProvider share this instance. Host verification and the
    // SSL client factory therefore map IPs to hosts from the same cache configuration.
    private val proxyIpToHostProvider by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        MobProxyIpToHostProvider(configurationProvider = cacheConfigurationProvider)
    }

    // Building this forces httpClient, metricsCollector, scope, the gateway chains and the
    // connection pool. Most other collaborators are handed over as lambdas, so they are created
    // only when MobMainProcess first invokes those lambdas.
    private val mainProcess by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val metricsListener = MetricsListenerAdapter(
                analyticsReporter = httpClient,
                metricsCollector = metricsCollector,
                timestampProvider = timestampProvider
        )

        val eventListener = MetricsEventListener(metricsListener)

        val availabilityHttpClientProvider = HttpClientProvider(connectionPool = connectionPool, mobHttpClientFactory = dataGatewayChain)

        // This chain matches dataGatewayChain except that it carries eventListener. Requests
        // through dataHttpClientProvider are therefore passed to MetricsListenerAdapter, which
        // reports to httpClient.
        val chain2 = DataGatewayChain(
                connectionProvider = proxyConnectionProvider,
                metricsEventListener = eventListener,
                requestInterceptor = requestInterceptor,
                dataSourceProvider = proxyDataSource
        )

        // Data requests and remote-notification requests share this provider, so both go through
        // chain2.
        val dataHttpClientProvider = HttpClientProvider(null, chain2)

        val countryProvider = MobCountryProvider(
                context = context,
                mobLocationProvider = locationProvider,
                dispatcher = ioDispatcher,
        )

        // Each gateway lambda creates a new OkHttp gateway every time it is called. The remaining
        // lambdas return the cached lazy instances, so repeated calls give the same object.
        MobMainProcess(
                MobDependencies(
                        environment, clientInfoProvider, timestampProvider,
                        supportedApiNames, externalHeadersProvider,
                        defaultConfigProvider, httpClient, countryProvider,
                        metricaDataProvider, remoteNotificationsProvider,
                        logger, scope, ioDispatcher, UrlParserImpl(),
                        MobNativeNetworkDiagnostics(),
                        { OkHttpMobDataGateway(dataHttpClientProvider, ioDispatcher) },
                        { OkHttpMobAvailabilityGateway(availabilityHttpClientProvider, ioDispatcher) },
                        { OkHttpMobRemoteNotificationsGateway(dataHttpClientProvider, ioDispatcher) },
                        { proxiesDns },
                        { ProcessLockSetter(networkClient) },
                        { eventsDispatcher },
                        { selectedProxiesStorage },
                        { dnsResolver },
                        { cacheConfigurationProvider },
                        { provisionStorage },
                        { idProvider },
                        { eventsConstructor },
                )
        )
    }


    class ProcessHolder(
        private val process: MobAndroidMainProcess,
    )

    // This forwards the vararg names to mainProcess. The first call to loadApis, getApis or init
    // builds mainProcess synchronously on the calling thread.
    override fun loadApis(vararg apiName: String): Flow<Map<String, MobDataResponse>> {
        return mainProcess.loadApis(*apiName)
    }

    override fun getApis(vararg apiName: String): Map<String, MobDataResponse> {
        return mainProcess.getApis(*apiName)
    }

    // metricsCollector is started before mainProcess.init runs. It is the same instance that
    // mainProcess's metrics listener reads, so collection is already running when initialisation
    // begins.
    override fun init() {
        metricsCollector.start()
        mainProcess.init()
    }
}
