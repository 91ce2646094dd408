package com.yandex.mob

import com.yandex.mob.reporting.MobTrigger
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.catch
import unnamed.MobDependencies
import unnamed.ResultSink
import unnamed.ResultSinkFactory
import unnamed.ScopeDelegate
import unnamed.SdkResult

internal class MobMainInitializer {
    val initState: ResultSink<Unit> = ResultSinkFactory.create<Unit>()

    private val sdkCore: AtomicReference<ScopeDelegate?> = AtomicReference(null)

    fun init(mobDependencies: MobDependencies) {
        sdkCore.set(mobDependencies.scopeDelegate)
        sdkCore.get()?.attach()
        sdkCore.get()?.launch(mobDependencies.scope) {
            mobDependencies.initialUseCase()
            mobDependencies.reportingStarter.start()
            mobDependencies.updateConfigUseCase.ensureFresh()
            // Waiters on initState are released only after the three steps above finish; if one of
            // them throws, the result is never set.
            initState.setResult(Unit)
            mobDependencies.asyncAction.run()
            mobDependencies.analyticsReporter.reportEvent(
                mobDependencies.eventsConstructor.constructProxiesEvent(mobDependencies.selectedProxiesStorage.load()),
            )
            // The remaining startup tasks run concurrently and are awaited one after another.
            val pollingInit = async { mobDependencies.notificationsPollingUseCase.initialize() }
            val reportInit = async { mobDependencies.availabilityReportUseCase.invoke() }
            val metricaDataRequest = async { mobDependencies.requestAndSaveMetricaData() }
            val countryIsoRequest = async { mobDependencies.requestAndSaveCountryIso() }
            val detailInit = async { mobDependencies.detailReportUseCase.init() }
            val pushSubscription = async { mobDependencies.subscribeOnRemoteNotifications() }
            // The country and push tasks collect flows, so these awaits return only once those
            // flows complete.
            pollingInit.await()
            reportInit.await()
            countryIsoRequest.await()
            metricaDataRequest.await()
            detailInit.await()
            pushSubscription.await()
        }
    }

    /**
     * catch drops only errors raised upstream by the flow; an exception from the reporter or data
     * source inside collect still fails this task.
     */
    private suspend fun MobDependencies.requestAndSaveCountryIso() = locationInfo
        .countryIsoFlow()
        .catch {}
        .collect { result ->
            when (result) {
                is SdkResult.Failure -> analyticsReporter
                    .reportEvent(eventsConstructor.constructCountryFailure(result.errorDescription, result.errorDomain))
                is SdkResult.Success -> {
                    val savedCountryIso = mobDataSource.getCountryIso()
                    analyticsReporter.reportEvent(eventsConstructor.constructCountrySuccess())
                    // Saving, the config update request and the poll happen only when the country
                    // differs from the stored one.
                    if (savedCountryIso != result.info.countryIso) {
                        mobDataSource.saveCountryIso(result.info.countryIso)
                        updateConfigUseCase.requestUpdate(MobTrigger.CountryUpdate)
                        notificationsPollingUseCase.poll(MobTrigger.CountryUpdate)
                    }
                }
            }
        }

    private suspend fun MobDependencies.requestAndSaveMetricaData() {
        val savedMetricaData = mobDataSource.getMetricaData()
        val receivedMetricaData = metricaDataProvider.requestMetricaData()
        // Storage is written only when the received data differs from what is saved.
        if (savedMetricaData != receivedMetricaData) {
            mobDataSource.saveMetricaData(receivedMetricaData)
        }
    }

    private suspend fun MobDependencies.subscribeOnRemoteNotifications() = remoteNotifications
        .updates()
        .catch {}
        .collect { remoteNotificationsHandler.handle(it) }
}
