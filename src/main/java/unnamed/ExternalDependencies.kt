package unnamed

import com.yandex.mob.api.model.MobEnvironment
import com.yandex.mob.domain.MobIdProvider
import com.yandex.mob.reporting.MobEventsConstructor
import kotlinx.coroutines.CoroutineDispatcher

/**
 * What the platform side (MobAndroidMainProcess) hands the SDK core: its settings and services,
 * and factories of the gateways and storages it builds.
 */
internal interface ExternalDependencies {
    fun environment(): MobEnvironment
    fun deviceInfo(): MobEnvironment
    fun appInfo(): MobClientInfoProvider
    fun timestampProvider(): TimestampProvider
    fun configRepository(): List<SupportedApiName>
    fun platformInfo(): StringSupplier
    fun defaultConfigProvider(): DefaultConfigProvider
    fun analyticsReporter(): AnalyticsReporter
    fun countryProvider(): CountryProvider
    fun metricaDataProvider(): MetricaDataProvider
    fun headerProvider(): HeaderProvider
    fun logger(): Logger
    fun scopeDelegate(): ScopeDelegate
    fun coroutineDispatcher(): CoroutineDispatcher
    fun urlParser(): ApiClientFactory
    fun hostResolver(): HostResolver
    fun notificationSource(): () -> DataGateway
    fun mobPingService(): () -> MobPingService
    fun apiRequestService(): () -> ApiRequestService
    fun storageProvider(): () -> DnsResolver
    fun asyncActionProvider(): () -> AsyncAction
    fun mobDataSource(): () -> MobDataSource
    fun selectedProxiesStorage(): () -> SelectedProxiesStorage
    fun configDataStorage(): () -> ConfigDataStorage
    fun availabilityCheckSource(): () -> AvailabilityCheckSource
    fun apiValueSource(): () -> ApiValueSource
    fun mobIdProvider(): () -> MobIdProvider
    fun eventsConstructor(): () -> MobEventsConstructor
}
