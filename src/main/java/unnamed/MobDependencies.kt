/*
 * Implements ExternalDependencies by handing back the objects it was built with: each override
 * returns one of the constructor's parameters without creating or changing anything. Plain
 * dependencies come back as the same instance on every call. Storages, gateways and SDK helpers
 * come back as their factory functions.
 */
package unnamed

import com.yandex.mob.api.model.MobEnvironment
import com.yandex.mob.domain.MobIdProvider
import com.yandex.mob.reporting.MobEventsConstructor
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The platform side's dependencies as MobAndroidMainProcess lists them; the storages and gateways
 * come as factories.
 */
internal class MobDependencies(
    private val environment: MobEnvironment,
    private val clientInfoProvider: MobClientInfoProvider,
    private val timestampProvider: TimestampProvider,
    private val supportedApiNames: List<SupportedApiName>,
    private val externalHeadersProvider: StringSupplier,
    private val defaultConfigProvider: DefaultConfigProvider,
    private val analyticsReporter: AnalyticsReporter,
    private val countryProvider: CountryProvider,
    private val metricaDataProvider: MetricaDataProvider,
    private val remoteNotificationsProvider: HeaderProvider,
    private val logger: Logger,
    private val scopeDelegate: ScopeDelegate,
    private val ioDispatcher: CoroutineDispatcher,
    private val urlParser: ApiClientFactory,
    private val hostResolver: HostResolver,
    private val dataGateway: () -> DataGateway,
    private val availabilityGateway: () -> MobPingService,
    private val remoteNotificationsGateway: () -> ApiRequestService,
    private val dnsResolver: () -> DnsResolver,
    private val processLockSetter: () -> AsyncAction,
    private val mobDataSource: () -> MobDataSource,
    private val selectedProxiesStorage: () -> SelectedProxiesStorage,
    private val configDataStorage: () -> ConfigDataStorage,
    private val availabilityCheckSource: () -> AvailabilityCheckSource,
    private val apiValueSource: () -> ApiValueSource,
    private val mobIdProvider: () -> MobIdProvider,
    private val eventsConstructor: () -> MobEventsConstructor,
) : ExternalDependencies {
    override fun environment() = environment
    // Returns the same environment object as environment(), not a separate value.
    override fun deviceInfo() = environment
    override fun appInfo() = clientInfoProvider
    override fun timestampProvider() = timestampProvider
    // Override names and parameter names differ in several places, so the pairing here, not the
    // names, decides which object each consumer gets. configRepository gets the supported API
    // names.
    override fun configRepository() = supportedApiNames
    // platformInfo gets the external headers supplier.
    override fun platformInfo() = externalHeadersProvider
    override fun defaultConfigProvider() = defaultConfigProvider
    override fun analyticsReporter() = analyticsReporter
    override fun countryProvider() = countryProvider
    override fun metricaDataProvider() = metricaDataProvider
    // headerProvider hands out the parameter named remoteNotificationsProvider.
    override fun headerProvider() = remoteNotificationsProvider
    override fun logger() = logger
    override fun scopeDelegate() = scopeDelegate
    // coroutineDispatcher is the dispatcher passed as ioDispatcher.
    override fun coroutineDispatcher() = ioDispatcher
    override fun urlParser() = urlParser
    override fun hostResolver() = hostResolver
    // From here on each override returns the factory itself without invoking it. When and how
    // often each object is built depends on the caller, and nothing here caches a result.
    override fun notificationSource() = dataGateway
    override fun mobPingService() = availabilityGateway
    override fun apiRequestService() = remoteNotificationsGateway
    // storageProvider gives the DNS resolver factory.
    override fun storageProvider() = dnsResolver
    // asyncActionProvider gives the process lock setter factory.
    override fun asyncActionProvider() = processLockSetter
    override fun mobDataSource() = mobDataSource
    override fun selectedProxiesStorage() = selectedProxiesStorage
    override fun configDataStorage() = configDataStorage
    override fun availabilityCheckSource() = availabilityCheckSource
    override fun apiValueSource() = apiValueSource
    override fun mobIdProvider() = mobIdProvider
    override fun eventsConstructor() = eventsConstructor
}
