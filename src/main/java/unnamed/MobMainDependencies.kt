/*
 * Each accessor returns one object of the graph: use cases, storage, networking helpers and
 * coroutine setup. The interface fixes no call order or lifetime, so whether repeated calls share
 * an instance is up to the implementation.
 */
package unnamed

import com.yandex.mob.api.model.MobEnvironment
import com.yandex.mob.domain.AvailabilityReportUseCase
import com.yandex.mob.domain.DetailReportUseCase
import com.yandex.mob.domain.InitialUseCase
import com.yandex.mob.domain.NotificationsPollingUseCase
import com.yandex.mob.domain.RemoteNotificationUseCase
import com.yandex.mob.domain.SelectedProxyUseCase
import com.yandex.mob.domain.UpdateConfigUseCase
import com.yandex.mob.reporting.MobEventsConstructor
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The SDK core's object graph (MobMainDependenciesConstructor builds it) as the main process and
 * its initializer use it.
 */
internal interface MobMainDependencies {
    fun eventsConstructor(): MobEventsConstructor
    fun availabilityReportUseCase(): AvailabilityReportUseCase
    fun analyticsReporter(): AnalyticsReporter
    fun selectedProxyUseCase(): SelectedProxyUseCase
    fun notificationsPollingUseCase(): NotificationsPollingUseCase
    fun getUpdateConfigUseCase(): UpdateConfigUseCase
    /**
     * eventStore and mobDataSource both return MobDataSource, so a caller chooses between them by
     * accessor name, not by type.
     */
    fun eventStore(): MobDataSource
    fun selectedProxiesStorage(): SelectedProxiesStorage
    fun mobDataSource(): MobDataSource
    fun initialUseCase(): InitialUseCase
    fun detailReportUseCase(): DetailReportUseCase
    fun deviceInfo(): MobEnvironment
    fun remoteNotificationUseCase(): RemoteNotificationUseCase
    fun scopeDelegate(): ScopeDelegate
    fun coroutineDispatcher(): CoroutineDispatcher
    fun headerProvider(): HeaderProvider
    fun asyncAction(): AsyncAction
    /**
     * Returns a function, so the DnsResolver is produced only when the caller invokes it, not when
     * this accessor is called.
     */
    fun storageProvider(): () -> DnsResolver
    fun countryProvider(): CountryProvider
    fun metricaDataProvider(): MetricaDataProvider
}
