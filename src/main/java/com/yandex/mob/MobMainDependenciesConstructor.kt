/*
 * Builds and caches the SDK's object graph: each collaborator is created inside its own
 * SYNCHRONIZED Lazy the first time something reads it, and that same instance is returned
 * afterwards. Construction order therefore follows which getters are called first, not the order
 * of the fields. Platform services come from ExternalDependencies, often through a provider
 * function that is invoked inside the initializer. Use cases are assembled from shared pieces (the
 * headers composer, the events constructor, the analytics reporter, AvailabilityReportUseCase and
 * five CronJobScheduler instances, each with its own MobCronJobType) and handed out through the
 * MobMainDependencies overrides. Because initializers read each other, the dependency graph
 * between the Lazy fields has to stay acyclic.
 */
package com.yandex.mob

import com.yandex.mob.cron.CronJobScheduler
import com.yandex.mob.domain.AvailabilityChecker
import com.yandex.mob.domain.AvailabilityReportUseCase
import com.yandex.mob.domain.DetailReportUseCase
import com.yandex.mob.domain.InitialUseCase
import com.yandex.mob.domain.MobHeadersComposer
import com.yandex.mob.domain.NotificationsPollingUseCase
import com.yandex.mob.domain.PerProxyCheckOrderStrategy
import com.yandex.mob.domain.RemoteNotificationUseCase
import com.yandex.mob.domain.SelectedProxyCheckOrderStrategy
import com.yandex.mob.domain.SelectedProxyUseCase
import com.yandex.mob.domain.SharedParallelAvailabilityReportProcessor
import com.yandex.mob.domain.SingleBatchCheckOrderStrategy
import com.yandex.mob.domain.UpdateConfigUseCase
import com.yandex.mob.domain.ValidateConfigUseCase
import com.yandex.mob.model.MobCronJobType
import com.yandex.mob.network.MobRetryNetworkRequestProcessor
import com.yandex.mob.network.MobSingleNetworkRequestProcessor
import com.yandex.mob.reporting.MobEventsConstructor

import kotlin.LazyThreadSafetyMode

import unnamed.AnalyticsReporter
import unnamed.AsyncAction
import unnamed.CountryProvider
import unnamed.MetricaDataProvider
import com.yandex.mob.api.model.MobEnvironment
import kotlinx.coroutines.CoroutineDispatcher
import unnamed.CronJobStorage
import unnamed.DefaultConfigProvider
import unnamed.DnsResolver
import unnamed.ExternalDependencies
import unnamed.HeaderProvider
import unnamed.MobDataSource
import unnamed.MobMainDependencies
import unnamed.ScopeDelegate
import unnamed.SelectedProxiesStorage

/**
 * Its only state is the set of Lazy holders. A SYNCHRONIZED Lazy runs its initializer under a
 * lock, so threads that race on first access receive one instance. If an initializer throws, that
 * Lazy stays uninitialized and the next access runs the initializer again.
 */
internal class MobMainDependenciesConstructor(
    private val externalDependencies: ExternalDependencies,
): MobMainDependencies {

    /**
     * externalDependencies.eventsConstructor() returns a factory, and the second call builds the
     * instance. Every use case below receives this one cached value through eventsConstructor().
     */
    private val eventsConstructor: Lazy<MobEventsConstructor> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            externalDependencies.eventsConstructor()()
        }
    /**
     * Shared through getHeadersComposer() by the availability processor and by the update-config,
     * polling and remote-notification use cases. Its mobDataSource comes from a direct provider
     * call rather than the cached configService, so the two are the same object only if that
     * provider returns one.
     */
    private val headersComposer: Lazy<MobHeadersComposer> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MobHeadersComposer(
                appInfo = externalDependencies.appInfo(),
                idProvider = externalDependencies.mobIdProvider()(),
                platformInfo = externalDependencies.platformInfo(),
                mobDataSource = externalDependencies.mobDataSource()(),
            )
        }
    /**
     * Reads only external storages and defaults and no other Lazy here, so it can be built before
     * any scheduler or use case exists.
     */
    private val initialUseCase: Lazy<InitialUseCase> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            InitialUseCase(
                environment = externalDependencies.environment(),
                defaultConfigProvider = externalDependencies.defaultConfigProvider(),
                configDataStorage = externalDependencies.configDataStorage()(),
                selectedProxiesStorage = externalDependencies.selectedProxiesStorage()(),
                provisionMapStorage = externalDependencies.apiValueSource()(),
            )
        }
    /**
     * Passed only to UpdateConfigUseCase. Its CronJobStorage takes mobDataSource(), the cached
     * configService, so building this scheduler also builds that Lazy if it is still empty.
     */
    private val configJobScheduler: Lazy<CronJobScheduler<Unit>> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CronJobScheduler(
                taskType = MobCronJobType.Config,
                timestampProvider = externalDependencies.timestampProvider(),
                cronJobStorage = CronJobStorage(
                    jobType = MobCronJobType.Config,
                    timestampProvider = externalDependencies.timestampProvider(),
                    mobDataSource = mobDataSource(),
                ),
                intervalProviderSeconds = object : CronJobScheduler.IntervalProvider<Unit> {
                    // Both interval methods look up availabilityCheckSource()() on every
                    // invocation rather than capturing the source once when the scheduler is
                    // built.
                    override suspend fun fetchInterval(): Int =
                        externalDependencies.availabilityCheckSource()().getPriority()
                    // The Unit? response is not used. The value comes only from
                    // getTimeoutSeconds(), and the Int? return type permits null.
                    override suspend fun parseInterval(response: Unit?): Int? =
                        externalDependencies.availabilityCheckSource()().getTimeoutSeconds()
                },
                scopeDelegate = externalDependencies.scopeDelegate(),
                logger = externalDependencies.logger(),
            )
        }

    /**
     * Created with no arguments. The single instance becomes AvailabilityReportUseCase's
     * activeAndFirstAvailabilityCheckStrategy.
     */
    private val reportState: Lazy<SelectedProxyCheckOrderStrategy> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SelectedProxyCheckOrderStrategy()
        }
    /**
     * Created with no arguments. It is passed to AvailabilityReportUseCase as
     * firstSecondNextAvailabilityCheckStrategy.
     */
    private val configStore: Lazy<PerProxyCheckOrderStrategy> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            PerProxyCheckOrderStrategy()
        }
    /**
     * Created with no arguments. It is passed to AvailabilityReportUseCase as
     * allAvailabilityCheckStrategy.
     */
    private val proxyState: Lazy<SingleBatchCheckOrderStrategy> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SingleBatchCheckOrderStrategy()
        }
    /**
     * Becomes AvailabilityReportUseCase's strategyCheckJobScheduler. The all-proxy checks use
     * availabilityReportAllJobScheduler, whose storage record has a different job type.
     */
    private val availabilityReportJobScheduler: Lazy<CronJobScheduler<Unit>> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CronJobScheduler(
                taskType = MobCronJobType.AvailabilityReport,
                timestampProvider = externalDependencies.timestampProvider(),
                cronJobStorage = CronJobStorage(
                    jobType = MobCronJobType.AvailabilityReport,
                    timestampProvider = externalDependencies.timestampProvider(),
                    mobDataSource = mobDataSource(),
                ),
                intervalProviderSeconds = object : CronJobScheduler.IntervalProvider<Unit> {
                    // fetchInterval is the constant 5, while parseInterval ignores the response
                    // and returns getErrorCode(), read fresh from the availability check source.
                    override suspend fun fetchInterval(): Int = 5
                    override suspend fun parseInterval(response: Unit?): Int? =
                        externalDependencies.availabilityCheckSource()().getErrorCode()
                },
                scopeDelegate = externalDependencies.scopeDelegate(),
                logger = externalDependencies.logger(),
            )
        }
    /**
     * The probe is AvailabilityReportAll, and its CronJobStorage is built with
     * MobCronJobType.AvailabilityReportAll, separate from availabilityReportJobScheduler's
     * record. The fetch interval is fixed at 60, and the parsed interval is read again from
     * getRetryCount() on every call.
     */
    private val availabilityReportAllJobScheduler: Lazy<CronJobScheduler<Unit>> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CronJobScheduler(
                taskType = MobCronJobType.AvailabilityReportAll,
                timestampProvider = externalDependencies.timestampProvider(),
                cronJobStorage = CronJobStorage(
                    jobType = MobCronJobType.AvailabilityReportAll,
                    timestampProvider = externalDependencies.timestampProvider(),
                    mobDataSource = mobDataSource(),
                ),
                intervalProviderSeconds = object : CronJobScheduler.IntervalProvider<Unit> {
                    override suspend fun fetchInterval(): Int = 60
                    override suspend fun parseInterval(response: Unit?): Int? =
                        externalDependencies.availabilityCheckSource()().getRetryCount()
                },
                scopeDelegate = externalDependencies.scopeDelegate(),
                logger = externalDependencies.logger(),
            )
        }
    /**
     * This is the only scheduler typed Int?, so parseInterval can receive an interval as the job's
     * result. NotificationsPollingUseCase receives it as jobScheduler.
     */
    private val notificationsJobScheduler: Lazy<CronJobScheduler<Int?>> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CronJobScheduler(
                taskType = MobCronJobType.Notifications,
                timestampProvider = externalDependencies.timestampProvider(),
                cronJobStorage = CronJobStorage(
                    jobType = MobCronJobType.Notifications,
                    timestampProvider = externalDependencies.timestampProvider(),
                    mobDataSource = mobDataSource(),
                ),
                intervalProviderSeconds = object : CronJobScheduler.IntervalProvider<Int?> {
                    override suspend fun fetchInterval(): Int = 1
                    // Only null triggers the fallback. A response of 30 returns 30 and a response
                    // of 0 returns 0 unchanged. With a null response and a stored interval of 45
                    // the result is 45, and with both null it is 10.
                    override suspend fun parseInterval(response: Int?): Int {
                        // Without a response, use the stored polling interval or 10
                        return if (response != null) {
                            response
                        } else {
                            // Each null response makes a fresh provider call here instead of going
                            // through the cached mobDataSource().
                            val configService = externalDependencies.mobDataSource()()
                            configService.getPollingInterval()
                                ?: 10
                        }
                    }
                },
                scopeDelegate = externalDependencies.scopeDelegate(),
                logger = externalDependencies.logger(),
            )
        }
    /**
     * Passed only to DetailReportUseCase. It has a fixed fetch interval of 15, and its parsed
     * interval comes from getMaxRetries() with the response ignored.
     */
    private val detailReportJobScheduler: Lazy<CronJobScheduler<Unit>> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            CronJobScheduler(
                taskType = MobCronJobType.DetailReport,
                timestampProvider = externalDependencies.timestampProvider(),
                cronJobStorage = CronJobStorage(
                    jobType = MobCronJobType.DetailReport,
                    timestampProvider = externalDependencies.timestampProvider(),
                    mobDataSource = mobDataSource(),
                ),
                intervalProviderSeconds = object : CronJobScheduler.IntervalProvider<Unit> {
                    override suspend fun fetchInterval(): Int = 15
                    override suspend fun parseInterval(response: Unit?): Int? =
                        externalDependencies.availabilityCheckSource()().getMaxRetries()
                },
                scopeDelegate = externalDependencies.scopeDelegate(),
                logger = externalDependencies.logger(),
            )
        }
    /**
     * One processor serves all three check strategies of AvailabilityReportUseCase. Its dispatcher
     * comes straight from externalDependencies rather than from the cached runtimeProvider.
     */
    private val sharedAvailabilityProcessor: Lazy<SharedParallelAvailabilityReportProcessor> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SharedParallelAvailabilityReportProcessor(
                gateway = externalDependencies.mobPingService()(),
                headersComposer = getHeadersComposer(),
                ioDispatcher = externalDependencies.coroutineDispatcher(),
            )
        }
    /**
     * Central node: building it forces the three strategies, the shared processor, both
     * availability schedulers, the events constructor and the analytics reporter. The retry
     * processor and the update-config, polling and remote-notification use cases all receive this
     * instance. Adding any of them to these arguments would re-enter this initializer on the same
     * thread and recurse until the stack overflows.
     */
    private val availabilityReportUseCase: Lazy<AvailabilityReportUseCase> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            AvailabilityReportUseCase(
                activeAndFirstAvailabilityCheckStrategy = getReportState(),
                firstSecondNextAvailabilityCheckStrategy = getConfigStore(),
                allAvailabilityCheckStrategy = getProxyState(),
                reportProcessor = getSharedAvailabilityProcessor(),
                configurationProvider = externalDependencies.availabilityCheckSource()(),
                selectedProxiesStorage = externalDependencies.selectedProxiesStorage()(),
                strategyCheckJobScheduler = getAvailabilityReportJobScheduler(),
                allCheckJobScheduler = getAvailabilityReportAllJobScheduler(),
                eventsConstructor = eventsConstructor(),
                eventsReporter = analyticsReporter(),
                provisionMapStorage = externalDependencies.apiValueSource()(),
            )
        }
    /**
     * Caches the provider function itself, not a DnsResolver. Callers of storageProvider() invoke
     * it to obtain the resolver.
     */
    private val storageProvider: Lazy<() -> DnsResolver> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            externalDependencies.storageProvider()
        }
    /**
     * Backs mobDataSource(). The five CronJobStorage instances and DetailReportUseCase read it
     * through that getter.
     */
    private val configService: Lazy<MobDataSource> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            externalDependencies.mobDataSource()()
        }
    /**
     * Backs deviceInfo(). It comes from externalDependencies.deviceInfo(), which is a separate
     * call from environment() even though both return MobEnvironment.
     */
    private val deviceInfo: Lazy<MobEnvironment> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            externalDependencies.deviceInfo()
        }
    /**
     * Holds the reporter returned by analyticsReporter(). UpdateConfigUseCase's notificationSource
     * argument is a different object, taken from externalDependencies.notificationSource().
     */
    private val notificationSource: Lazy<AnalyticsReporter> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            externalDependencies.analyticsReporter()
        }
    /**
     * Used only by NotificationsPollingUseCase. Unlike the retry processor, it does not need
     * AvailabilityReportUseCase.
     */
    private val singleNetworkRequestProcessor: Lazy<MobSingleNetworkRequestProcessor> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MobSingleNetworkRequestProcessor(
                selectedProxiesStorage = externalDependencies.selectedProxiesStorage()(),
                availabilityCheckSource = externalDependencies.availabilityCheckSource()(),
            )
        }
    /**
     * Building it forces availabilityReportUseCase first. UpdateConfigUseCase and
     * RemoteNotificationUseCase share this one instance.
     */
    private val retryNetworkRequestProcessor: Lazy<MobRetryNetworkRequestProcessor> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            MobRetryNetworkRequestProcessor(
                availabilityReportUseCase = availabilityReportUseCase(),
                selectedProxiesStorage = externalDependencies.selectedProxiesStorage()(),
                availabilityCheckSource = externalDependencies.availabilityCheckSource()(),
            )
        }
    /**
     * Pulls in the config scheduler, the retry processor, the validation use case and
     * availabilityReportUseCase. The first getUpdateConfigUseCase() call can therefore build most
     * of the availability side of the graph.
     */
    private val updateConfigUseCase: Lazy<UpdateConfigUseCase> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            UpdateConfigUseCase(
                notificationSource = externalDependencies.notificationSource()(),
                configService = externalDependencies.mobDataSource()(),
                configRepository = externalDependencies.configRepository(),
                headersComposer = getHeadersComposer(),
                configJobScheduler = getConfigJobScheduler(),
                retryNetworkRequestProcessor = getRetryNetworkRequestProcessor(),
                eventsConstructor = eventsConstructor(),
                analyticsReporter = analyticsReporter(),
                selectedProxiesStorage = externalDependencies.selectedProxiesStorage()(),
                configDataStorage = externalDependencies.configDataStorage()(),
                availabilityReportUseCase = availabilityReportUseCase(),
                validateConfigUseCase = getValidateConfigUseCase(),
                defaultHeadersProvider = headerProvider(),
            )
        }
    /**
     * Sits at the end of its chain: it needs updateConfigUseCase and detailReportUseCase, and
     * neither of those reads this field back.
     */
    private val notificationsPollingUseCase: Lazy<NotificationsPollingUseCase> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            NotificationsPollingUseCase(
                dataGateway = externalDependencies.notificationSource()(),
                dataStorage = externalDependencies.mobDataSource()(),
                timestampProvider = externalDependencies.timestampProvider(),
                headersComposer = getHeadersComposer(),
                updateConfigUseCase = getUpdateConfigUseCase(),
                availabilityReportUseCase = availabilityReportUseCase(),
                configurationProvider = externalDependencies.availabilityCheckSource()(),
                mobNetworkRequestProcessor = getSingleNetworkRequestProcessor(),
                jobScheduler = getNotificationsJobScheduler(),
                eventsConstructor = eventsConstructor(),
                eventsReporter = analyticsReporter(),
                detailReportUseCase = detailReportUseCase(),
            )
        }
    /**
     * Caches the AsyncAction returned by asyncAction(), produced by invoking the external provider
     * once.
     */
    private val commonSettings: Lazy<AsyncAction> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            externalDependencies.asyncActionProvider()()
        }
    /**
     * Needs only the api value source, so it is created without touching the rest of the graph.
     */
    private val selectedProxyUseCase: Lazy<SelectedProxyUseCase> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SelectedProxyUseCase(
                provisionStorage = externalDependencies.apiValueSource()(),
            )
        }
    /**
     * Its scopeDelegate and mobDataSource come from this class's cached getters, so they are the
     * same instances handed to outside callers.
     */
    private val detailReportUseCase: Lazy<DetailReportUseCase> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            DetailReportUseCase(
                availabilityCheckSource = externalDependencies.availabilityCheckSource()(),
                hostResolver = externalDependencies.hostResolver(),
                analyticsReporter = analyticsReporter(),
                eventsConstructor = eventsConstructor(),
                mobDataSource = mobDataSource(),
                jobScheduler = getDetailReportJobScheduler(),
                scopeDelegate = scopeDelegate(),
            )
        }
    /**
     * Reached through getValidateConfigUseCase(), which the updateConfigUseCase initializer calls.
     */
    private val validateConfigUseCase: Lazy<ValidateConfigUseCase> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            ValidateConfigUseCase(
                factory = externalDependencies.urlParser(),
            )
        }
    /**
     * Shares availabilityReportUseCase, updateConfigUseCase and the retry processor with the other
     * use cases, so all three are built before it.
     */
    private val remoteNotificationUseCase: Lazy<RemoteNotificationUseCase> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            RemoteNotificationUseCase(
                mobLogger = externalDependencies.logger(),
                configurationProvider = externalDependencies.availabilityCheckSource()(),
                mobConfigStorage = externalDependencies.configDataStorage()(),
                availabilityReportUseCase = availabilityReportUseCase(),
                updateConfigUseCase = getUpdateConfigUseCase(),
                networkRequestProcessor = getRetryNetworkRequestProcessor(),
                remoteNotificationsGateway = externalDependencies.apiRequestService()(),
                timestampProvider = externalDependencies.timestampProvider(),
                mobHeadersComposer = getHeadersComposer(),
                eventsConstructor = eventsConstructor(),
                eventsReporter = analyticsReporter(),
            )
        }
    /**
     * Backs scopeDelegate(). The schedulers call externalDependencies.scopeDelegate() directly
     * instead of reading this Lazy.
     */
    private val appStateProvider: Lazy<ScopeDelegate> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            externalDependencies.scopeDelegate()
        }
    /**
     * Backs coroutineDispatcher() for outside callers.
     */
    private val runtimeProvider: Lazy<CoroutineDispatcher> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            externalDependencies.coroutineDispatcher()
        }
    private val apiProvider: Lazy<DefaultConfigProvider> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            externalDependencies.defaultConfigProvider()
        }
    /**
     * A separate Lazy from configService with its own provider call. eventStore() and
     * mobDataSource() return the same object only if that provider returns one.
     */
    private val eventStore: Lazy<MobDataSource> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            externalDependencies.mobDataSource()()
        }
    /**
     * Backs selectedProxiesStorage(). The use cases and processors above call the external
     * provider themselves rather than reading this field.
     */
    private val networkConfig: Lazy<SelectedProxiesStorage> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            externalDependencies.selectedProxiesStorage()()
        }
    private val initialStateProvider: Lazy<MobEnvironment> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            externalDependencies.environment()
        }
    /**
     * Backs headerProvider(), which UpdateConfigUseCase also receives as defaultHeadersProvider.
     */
    private val extraProvider: Lazy<HeaderProvider> =
        lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            externalDependencies.headerProvider()
        }

    /**
     * The private getters unwrap the Lazy fields. Calling one from an initializer is what makes
     * that dependency build first.
     */
    private fun getReportState(): SelectedProxyCheckOrderStrategy {
        return reportState.value
    }

    private fun getProxyState(): SingleBatchCheckOrderStrategy {
        return proxyState.value
    }

    private fun getAvailabilityReportAllJobScheduler(): CronJobScheduler<Unit> {
        return availabilityReportAllJobScheduler.value
    }

    private fun getAvailabilityReportJobScheduler(): CronJobScheduler<Unit> {
        return availabilityReportJobScheduler.value
    }

    /**
     * Returns the shared processor typed as AvailabilityChecker.
     */
    private fun getSharedAvailabilityProcessor(): AvailabilityChecker {
        return sharedAvailabilityProcessor.value
    }

    private fun getDetailReportJobScheduler(): CronJobScheduler<Unit> {
        return detailReportJobScheduler.value
    }

    private fun getConfigStore(): PerProxyCheckOrderStrategy {
        return configStore.value
    }

    private fun getHeadersComposer(): MobHeadersComposer {
        return headersComposer.value
    }

    private fun getRetryNetworkRequestProcessor(): MobRetryNetworkRequestProcessor {
        return retryNetworkRequestProcessor.value
    }

    private fun getSingleNetworkRequestProcessor(): MobSingleNetworkRequestProcessor {
        return singleNetworkRequestProcessor.value
    }

    private fun getNotificationsJobScheduler(): CronJobScheduler<Int?> {
        return notificationsJobScheduler.value
    }

    private fun getConfigJobScheduler(): CronJobScheduler<Unit> {
        return configJobScheduler.value
    }

    /**
     * The overrides return the cached instances, which are the same objects already passed into
     * the use cases built here.
     */
    override fun eventsConstructor(): MobEventsConstructor {
        return eventsConstructor.value
    }

    override fun availabilityReportUseCase(): AvailabilityReportUseCase {
        return availabilityReportUseCase.value
    }

    /**
     * Returns the value held in the field named notificationSource.
     */
    override fun analyticsReporter(): AnalyticsReporter {
        return notificationSource.value
    }

    override fun selectedProxyUseCase(): SelectedProxyUseCase {
        return selectedProxyUseCase.value
    }

    override fun notificationsPollingUseCase(): NotificationsPollingUseCase {
        return notificationsPollingUseCase.value
    }

    /**
     * Despite the get prefix this is an interface override. The polling and remote-notification
     * initializers also call it.
     */
    override fun getUpdateConfigUseCase(): UpdateConfigUseCase {
        return updateConfigUseCase.value
    }

    override fun eventStore(): MobDataSource {
        return eventStore.value
    }

    /**
     * Returns networkConfig, the cached selected proxies storage.
     */
    override fun selectedProxiesStorage(): SelectedProxiesStorage {
        return networkConfig.value
    }

    override fun mobDataSource(): MobDataSource {
        return configService.value
    }

    /**
     * Public but not an override. The updateConfigUseCase initializer uses it.
     */
    fun getValidateConfigUseCase(): ValidateConfigUseCase {
        return validateConfigUseCase.value
    }

    override fun initialUseCase(): InitialUseCase {
        return initialUseCase.value
    }

    override fun detailReportUseCase(): DetailReportUseCase {
        return detailReportUseCase.value
    }

    override fun deviceInfo(): MobEnvironment {
        return deviceInfo.value
    }

    override fun remoteNotificationUseCase(): RemoteNotificationUseCase {
        return remoteNotificationUseCase.value
    }

    /**
     * Returns appStateProvider, the cached scope delegate.
     */
    override fun scopeDelegate(): ScopeDelegate {
        return appStateProvider.value
    }

    override fun coroutineDispatcher(): CoroutineDispatcher {
        return runtimeProvider.value
    }

    override fun headerProvider(): HeaderProvider {
        return extraProvider.value
    }

    override fun asyncAction(): AsyncAction {
        return commonSettings.value
    }

    /**
     * The caller invokes the returned function to get a DnsResolver.
     */
    override fun storageProvider(): () -> DnsResolver {
        return storageProvider.value
    }

    /**
     * Not cached here: each call goes to externalDependencies, so any reuse depends on that
     * object.
     */
    override fun countryProvider(): CountryProvider {
        return externalDependencies.countryProvider()
    }

    /**
     * Also uncached, and each call is forwarded to externalDependencies.
     */
    override fun metricaDataProvider(): MetricaDataProvider {
        return externalDependencies.metricaDataProvider()
    }
}
