/*
 * Each public method builds a name-to-parameters pair for the analytics reporter through event(),
 * which adds configId, appId and appVersion. The configId value is the AvailabilityCheckSource
 * provider name, the same value Mob queries send as "mobcf". Parameter values may be null, so a
 * missing country still appears as a key. Triggers, notification types and commands are reported
 * by their value strings, and strategies by their enum names.
 */
package com.yandex.mob.reporting

import com.yandex.mob.api.model.MobAvailabilityCheckStrategyName
import com.yandex.mob.api.model.MobProxy
import com.yandex.mob.api.model.ProxyInfo
import com.yandex.mob.model.MobNotificationType
import com.yandex.mob.model.MobRemoteNotificationCommand
import unnamed.AvailabilityCheckSource
import unnamed.MobClientInfoProvider
import unnamed.MobDataSource
import unnamed.MobProxyCheckResult

/**
 * Builds the SDK's analytics events (name and parameters); every event carries the config id and
 * the client app's id and version.
 */
internal class MobEventsConstructor(
    private val configurationProvider: AvailabilityCheckSource,
    private val clientInfoProvider: MobClientInfoProvider,
    private val mobDataSource: MobDataSource,
) {
    /**
     * The country comes from the data source at the moment the event is built, not when startup
     * began.
     */
    suspend fun createStartupEvent() = event("mob_startup", "country" to mobDataSource.getCountryIso())

    suspend fun constructCountrySuccess() = event("mob_country_success", "country" to mobDataSource.getCountryIso())

    /**
     * Description comes first in the arguments but the domain is listed first in the event;
     * callers must keep this argument order.
     */
    suspend fun constructCountryFailure(errorDescription: String, errorDomain: String) =
        event("mob_country_failure", "errorDomain" to errorDomain, "errorDescription" to errorDescription)

    suspend fun createCheckStartEvent(strategyName: MobAvailabilityCheckStrategyName, trigger: MobTrigger) =
        event("mob_availability_check_start", "strategy" to strategyName.name, "trigger" to trigger.value)

    /**
     * One event per checked proxy, carrying both check flags and the strategy that ran the check.
     */
    suspend fun createProxyEvent(checkResult: MobProxyCheckResult, strategyName: MobAvailabilityCheckStrategyName) =
        event(
            "mob_availability_check_proxy",
            "apiName" to checkResult.mobProxy.apiName,
            "proxyId" to checkResult.mobProxy.proxyId,
            "ok" to checkResult.checkResult.ok,
            "ignoreDns" to checkResult.checkResult.ignoreDns,
            "strategy" to strategyName.name,
        )

    /**
     * The proxies are flattened into one string by describe.
     */
    suspend fun createSelectionEvent(selectedProxies: List<ProxyInfo>, eventTrigger: MobTrigger) =
        event("mob_proxies_selected", "proxies" to selectedProxies.describe(), "trigger" to eventTrigger.value)

    suspend fun constructProxiesEvent(selectedProxies: List<ProxyInfo>) =
        event("mob_proxies", "proxies" to selectedProxies.describe())

    suspend fun pollEvent(trigger: MobTrigger) = event("mob_notifications_poll", "trigger" to trigger.value)

    suspend fun notificationEvent(id: String, type: MobNotificationType) =
        event("mob_notification", "id" to id, "type" to type.value)

    /**
     * Reason values are joined by commas, for example "x,y" for two reasons, next to the number of
     * removed notifications.
     */
    suspend fun trimReasons(reasons: List<MobNotificationsTrimReason>, removedCount: Int) =
        event("mob_notifications_trim", "reasons" to reasons.joinToString(",") { it.value }, "count" to removedCount)

    suspend fun remoteNotificationEvent(command: MobRemoteNotificationCommand) =
        event("mob_remote_notification", "action" to command.value)

    suspend fun proxyAddedEvent(proxy: MobProxy) =
        event("mob_proxy_added", "apiName" to proxy.apiName, "proxyId" to proxy.proxyId)

    /**
     * UpdateConfigUseCase passes zero invalid proxies whenever success is false.
     */
    suspend fun configUpdateEvent(trigger: MobTrigger, success: Boolean, invalidProxies: Int) =
        event("mob_config_update", "trigger" to trigger.value, "success" to success, "invalidProxies" to invalidProxies)

    suspend fun detailReportEvent(host: String, traceroute: String) =
        event("mob_detail_report", "host" to host, "traceroute" to traceroute)

    /**
     * Each proxy becomes apiName:proxyId, with ":ip" added for IP connections. For example, two
     * proxies give "mob:p1:ip,api:p2".
     */
    private fun List<ProxyInfo>.describe() =
        joinToString(",") { "${it.proxy.apiName}:${it.proxy.proxyId}${if (it.isIpConnection) ":ip" else ""}" }

    /**
     * The params are spread after the fixed keys, and mapOf keeps the last value for a key, so a
     * param named configId, appId or appVersion would replace the default.
     */
    private suspend fun event(name: String, vararg params: Pair<String, Any?>): Pair<String, Map<String, Any?>?> {
        // Client info is read again for each event.
        val client = clientInfoProvider.provide()
        return name to mapOf(
            "configId" to configurationProvider.getProviderName(),
            "appId" to client.packageId,
            "appVersion" to client.version,
            *params,
        )
    }
}
