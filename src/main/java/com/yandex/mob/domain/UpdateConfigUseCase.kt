/*
 * Fetches a new Mob config through the request processor, removes the proxies the validator
 * refuses, stores the result and then runs an availability report with the same trigger. Both
 * public entry points hand requestConfig to the cron scheduler, which decides when it runs. Each
 * finished attempt reports one mob_config_update event. A failure ends after that event, leaving
 * the stored config and selected proxies untouched.
 */
package com.yandex.mob.domain

import com.yandex.mob.api.model.MobConfig
import com.yandex.mob.cron.CronJobScheduler
import com.yandex.mob.reporting.MobEventsConstructor
import com.yandex.mob.reporting.MobTrigger
import unnamed.AnalyticsReporter
import unnamed.ConfigDataStorage
import unnamed.DataGateway
import unnamed.HeaderProvider
import unnamed.MobApiResponse
import unnamed.MobConfigParams
import unnamed.MobDataSource
import unnamed.MobNetworkRequestProcessor
import unnamed.SelectedProxiesStorage
import unnamed.SupportedApiName

/**
 * Asks the Mob server for a new config (the current config id, the supported API names, the
 * country and the push token), drops the proxies the validator refuses, saves it and checks the
 * proxies again. Runs on its cron job: periodically and when triggered.
 */
internal class UpdateConfigUseCase(
    private val notificationSource: DataGateway,
    private val configService: MobDataSource,
    private val configRepository: List<SupportedApiName>,
    private val headersComposer: MobHeadersComposer,
    private val configJobScheduler: CronJobScheduler<Unit>,
    private val retryNetworkRequestProcessor: MobNetworkRequestProcessor,
    private val eventsConstructor: MobEventsConstructor,
    private val analyticsReporter: AnalyticsReporter,
    private val selectedProxiesStorage: SelectedProxiesStorage,
    private val configDataStorage: ConfigDataStorage,
    private val availabilityReportUseCase: AvailabilityReportUseCase,
    private val validateConfigUseCase: ValidateConfigUseCase,
    private val defaultHeadersProvider: HeaderProvider,
) {
    /**
     * Non-suspending entry that passes the request to the scheduler's runAlways under the Periodic
     * trigger.
     */
    fun ensureFresh() {
        configJobScheduler.runAlways { requestConfig(MobTrigger.Periodic) }
    }

    /**
     * Unlike ensureFresh, the caller's trigger goes both to runWhenTriggered and into the
     * request's events.
     */
    suspend fun updateConfig(trigger: MobTrigger) {
        configJobScheduler.runWhenTriggered(trigger) { requestConfig(trigger) }
    }

    private suspend fun requestConfig(trigger: MobTrigger) {
        // current is null while nothing is stored; orEmpty then turns the missing id into a
        // non-null string for the params.
        val current = configDataStorage.getConfig()
        val params = MobConfigParams(
            configId = current?.configId.orEmpty(),
            supportedApiNames = configRepository,
            countryCode = configService.getCountryIso(),
            fcmToken = defaultHeadersProvider.fcmPushToken(),
        )
        // The processor's headers go in as compose's extra, which is put last, so they replace any
        // composed header of the same name.
        val result = retryNetworkRequestProcessor.process { proxy, headers, query ->
            notificationSource.requestConfig(proxy, query, headersComposer.compose(headers), params)
        }
        // Any load state other than MobApiResponse counts as failure and is reported with zero
        // invalid proxies.
        if (result !is MobApiResponse<MobConfig>) {
            analyticsReporter.reportEvent(eventsConstructor.configUpdateEvent(trigger, success = false, invalidProxies = 0))
            return
        }
        // validateConfig yields pairs whose first element is the refused proxy. For example, a
        // config with five proxies and two refused is saved with three and reported with
        // invalidProxies = 2.
        val invalid = validateConfigUseCase.validateConfig(result.dto).map { it.first }
        // A list minus a set removes every occurrence of each refused proxy and keeps the order of
        // the rest.
        val config = result.dto.copy(proxyList = result.dto.proxyList - invalid.toSet())
        // The flag is nullable, so only an explicit true clears the saved selection; null or false
        // keeps it.
        if (config.algorithmSettings.forgetCurrentProxiesOnUpdate == true) {
            selectedProxiesStorage.saveProxies(emptyList())
        }
        // The config is stored before the event and the availability report run.
        configDataStorage.setConfig(config)
        analyticsReporter.reportEvent(eventsConstructor.configUpdateEvent(trigger, success = true, invalidProxies = invalid.size))
        availabilityReportUseCase(trigger)
    }
}
