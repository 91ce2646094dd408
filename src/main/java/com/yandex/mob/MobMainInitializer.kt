/*
 * Runs the SDK startup sequence on a coroutine scope supplied by the dependencies and exposes a
 * deferred that signals when the essential steps have finished. The init method stores the scope
 * and attaches it when it is a DefaultScopeDelegate. It then launches one coroutine that runs the
 * initial, storage and config steps in order, followed by a follow-up action, a proxies analytics
 * event, and six concurrent tasks. The private extension helpers supply three of those tasks.
 */
package com.yandex.mob

import com.yandex.mob.reporting.MobTrigger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import unnamed.DefaultScopeDelegate
import unnamed.MobMainDependencies
import unnamed.ScopeDelegate
import unnamed.SdkResult

internal class MobMainInitializer {
    /**
     * This completes only inside the launched coroutine, so it stays pending if init is never
     * called or the scope delegate is null.
     */
    val initState: CompletableDeferred<Unit> = CompletableDeferred<Unit>()

    /**
     * Stays null until init runs. If scopeDelegate() returns null, the safe calls below skip both
     * attach and launch.
     */
    private val sdkCore: AtomicReference<ScopeDelegate?> = AtomicReference(null)

    fun init(mobDependencies: MobMainDependencies) {
        sdkCore.set(mobDependencies.scopeDelegate())
        (sdkCore.get() as? DefaultScopeDelegate)?.attach()
        sdkCore.get()?.launch {
            try {
                mobDependencies.initialUseCase()()
                mobDependencies.storageProvider()().init()
                mobDependencies.getUpdateConfigUseCase().ensureFresh()
            } catch (e: Throwable) {
                initState.completeExceptionally(e)
                // Rethrowing stops the rest of startup and lets the failure propagate through the
                // launched coroutine as well.
                throw e
            }
            // Waiters on initState are released only after the three steps above finish; if one of
            // them throws, initState completes with that exception.
            initState.complete(Unit)
            mobDependencies.asyncAction().run()
            mobDependencies.analyticsReporter().reportEvent(
                mobDependencies.eventsConstructor().constructProxiesEvent(mobDependencies.selectedProxiesStorage().selectedProxies()),
            )
            // The remaining startup tasks run concurrently and are awaited one after another.
            val pollingInit = async { mobDependencies.notificationsPollingUseCase().initialize() }
            val reportInit = async { mobDependencies.availabilityReportUseCase().init() }
            val metricaDataRequest = async { mobDependencies.requestAndSaveMetricaData() }
            val countryIsoRequest = async { mobDependencies.requestAndSaveCountryIso() }
            val detailInit = async { mobDependencies.detailReportUseCase().init() }
            val pushSubscription = async { mobDependencies.subscribeOnRemoteNotifications() }
            // The launched coroutine finishes only after all six tasks have returned, including
            // the two flow collections, which end only when their flows complete.
            pollingInit.await()
            reportInit.await()
            countryIsoRequest.await()
            metricaDataRequest.await()
            detailInit.await()
            pushSubscription.await()
        }
    }

    /**
     * The empty catch turns upstream flow errors into a quiet end of collection. On success, a
     * config update and a poll tagged CountryUpdate run only when the received ISO differs from
     * the stored one. If they are equal, only the success event is reported.
     */
    private suspend fun MobMainDependencies.requestAndSaveCountryIso() = countryProvider()
        .countryInfoFlow()
        .catch {}
        .collect { result ->
            when (result) {
                is SdkResult.Failure -> analyticsReporter()
                    .reportEvent(eventsConstructor().constructCountryFailure(result.errorDescription, result.errorDomain))
                is SdkResult.Success -> {
                    val savedCountryIso = mobDataSource().getCountryIso()
                    analyticsReporter().reportEvent(eventsConstructor().constructCountrySuccess())
                    if (savedCountryIso != result.info.iso) {
                        mobDataSource().setCountryIso(result.info.iso)
                        getUpdateConfigUseCase().updateConfig(MobTrigger.CountryUpdate)
                        notificationsPollingUseCase().poll(MobTrigger.CountryUpdate)
                    }
                }
            }
        }

    /**
     * The data is written back only when it differs by equals from the stored value, so an
     * unchanged result causes no write.
     */
    private suspend fun MobMainDependencies.requestAndSaveMetricaData() {
        val savedMetricaData = mobDataSource().getMetricaData()
        val receivedMetricaData = metricaDataProvider().requestMetricaData()
        if (savedMetricaData != receivedMetricaData) {
            mobDataSource().setMetricaData(receivedMetricaData)
        }
    }

    /**
     * Each emitted header value is handed to handleNotification in turn, and flow errors are
     * dropped by the empty catch.
     */
    private suspend fun MobMainDependencies.subscribeOnRemoteNotifications() = headerProvider()
        .observeHeaders()
        .catch {}
        .collect { remoteNotificationUseCase().handleNotification(it) }
}
