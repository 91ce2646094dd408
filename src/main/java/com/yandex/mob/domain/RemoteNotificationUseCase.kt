/*
 * Handles an incoming push-notification data map by reading its id and its JSON payload, reporting
 * the command, and acting on it. For an add-to-config command, the pushed proxies are placed ahead
 * of the current configuration's proxies and stored. Then an availability report and a config
 * update run, and an acknowledgement with a UTC client time is sent through the network request
 * processor. A missing id or payload ends handling silently; a missing command or an empty proxy
 * list is logged instead.
 */
package com.yandex.mob.domain

import com.yandex.mob.api.model.MobProxy
import com.yandex.mob.model.MobRemoteNotificationCommand
import com.yandex.mob.model.MobRemoteNotificationPayload
import com.yandex.mob.params.MobRemoteNotificationNotifyParams
import com.yandex.mob.params.MobRemoteNotificationStatus
import com.yandex.mob.reporting.MobEventsConstructor
import com.yandex.mob.reporting.MobTrigger
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import unnamed.AnalyticsReporter
import unnamed.ApiRequestService
import unnamed.AvailabilityCheckSource
import unnamed.ConfigDataStorage
import unnamed.Logger
import unnamed.currentTimeMillis
import unnamed.MobNetworkRequestProcessor
import unnamed.TimestampProvider
import unnamed.json

internal class RemoteNotificationUseCase(
    private val mobLogger: Logger,
    private val configurationProvider: AvailabilityCheckSource,
    private val mobConfigStorage: ConfigDataStorage,
    private val availabilityReportUseCase: AvailabilityReportUseCase,
    private val updateConfigUseCase: UpdateConfigUseCase,
    private val networkRequestProcessor: MobNetworkRequestProcessor,
    private val remoteNotificationsGateway: ApiRequestService,
    private val timestampProvider: TimestampProvider,
    private val mobHeadersComposer: MobHeadersComposer,
    private val eventsConstructor: MobEventsConstructor,
    private val eventsReporter: AnalyticsReporter,
) {

    suspend fun handleNotification(remoteNotification: Map<String, String?>) {

        // A null value counts the same as an absent key.
        val id = remoteNotification[ID] ?: return
        val stringPayload = remoteNotification[MOB_PAYLOAD] ?: return

        val payload = json.decodeFromString(MobRemoteNotificationPayload.serializer(), stringPayload) ?: return

        val command = payload.action

        // The command is reported before its content is checked, so an add-to-config push with no
        // proxies is still reported.
        command?.let {
            eventsReporter.reportEvent(eventsConstructor.remoteNotificationEvent(it))
        }

        when (command) {
            MobRemoteNotificationCommand.AddToConfig -> {
                val proxyList = payload.proxyList
                // A null or empty list stores nothing and sends no acknowledgement.
                if (proxyList.isNullOrEmpty()) {
                    logInvalidStructure(id)
                    return
                }

                handleAddToConfig(proxyList)

                // Runs only after the config is stored and both follow-up calls return.
                sendAcknowledgement(id)
            }
            null -> {
                logInvalidStructure(id)
                return
            }
        }
    }

    private fun logInvalidStructure(id: String) {
        mobLogger.log(
            message = "Push notification with id: $id has invalid structure!"
        )
    }

    /**
     * Epoch millis 0 becomes 1970-01-01T00:00:00.000Z; the zone is forced to UTC so the literal Z
     * is correct.
     */
    private fun formatCurrentTimestamp(): String {
        val date = Date(timestampProvider.currentTimeMillis())
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(date)
    }

    private suspend fun handleAddToConfig(proxyList: List<MobProxy>) {
        val currentConfig = configurationProvider.getCheckResult()

        proxyList.forEach {
            eventsReporter.reportEvent(eventsConstructor.proxyAddedEvent(it))
        }

        // Pushed proxies go first: pushed [A] with stored [B, C] gives [A, B, C], and duplicates
        // are kept.
        val updatedConfig = currentConfig.copy(
            proxyList = proxyList.plus(currentConfig.proxyList)
        )

        mobConfigStorage.setConfig(updatedConfig)

        // Runs after storage, so the report sees the merged proxy list.
        availabilityReportUseCase(
            trigger = MobTrigger.AddToConfig,
        )

        updateConfigUseCase.updateConfig(MobTrigger.AddToConfig)
    }

    private suspend fun sendAcknowledgement(pushId: String) {

        // The processor supplies the network, configuration and analytics id used to build and
        // send the request.
        networkRequestProcessor.process { network, configuration, analyticsId ->

            val requestHeaders = mobHeadersComposer.compose(configuration)

            val params = MobRemoteNotificationNotifyParams(
                pushId = pushId,
                clientTime = formatCurrentTimestamp(),
                status = MobRemoteNotificationStatus.Silent,
            )

            remoteNotificationsGateway.send(network, analyticsId, requestHeaders, params)
        }

    }

    private companion object {
        private const val ID = "id"
        private const val MOB_PAYLOAD = "x-mob"
    }
}
