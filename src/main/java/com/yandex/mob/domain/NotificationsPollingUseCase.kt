/*
 * Polls a notifications endpoint, merges the returned entries into the stored notification cache,
 * and dispatches each notification type to the config-update, availability-report or
 * detailed-report use case. Both initialize and poll hand the scheduler the same request routine,
 * with either the Periodic trigger or the caller's trigger. Each request first reports a poll
 * event and then sends the request through the network processor. Only a successful response leads
 * to cache merging and handling. An interval value read from the response is stored and returned
 * as the job's result.
 */
package com.yandex.mob.domain

import com.yandex.mob.model.MobNotificationType
import com.yandex.mob.model.MobRecentNotifications
import com.yandex.mob.model.MobNotification
import com.yandex.mob.reporting.MobEventsConstructor
import com.yandex.mob.reporting.MobTrigger
import unnamed.AnalyticsReporter
import unnamed.AvailabilityCheckSource
import unnamed.DataGateway
import unnamed.FailureState
import unnamed.LoadStateLoading
import unnamed.getEntryValue
import unnamed.now
import unnamed.MobApiError
import unnamed.MobApiResponse
import unnamed.MobDataSource
import unnamed.MobNetworkRequestProcessor
import unnamed.MobResponseListener
import unnamed.TimestampProvider
import unnamed.TriggerRunner

internal class NotificationsPollingUseCase(
    private val dataGateway: DataGateway,
    private val dataStorage: MobDataSource,
    private val timestampProvider: TimestampProvider,
    private val headersComposer: MobHeadersComposer,
    private val updateConfigUseCase: UpdateConfigUseCase,
    private val availabilityReportUseCase: AvailabilityReportUseCase,
    private val configurationProvider: AvailabilityCheckSource,
    private val mobNetworkRequestProcessor: MobNetworkRequestProcessor,
    private val jobScheduler: TriggerRunner<Int?>,
    private val eventsConstructor: MobEventsConstructor,
    private val eventsReporter: AnalyticsReporter,
    private val detailReportUseCase: DetailReportUseCase
) {

    private val notificationsApplier = NotificationsApplier()

    /**
     * Treats a missing cache or missing entries as an empty list, then lets the applier merge them
     * at the current time. The result supplies both the new cache to store and the notifications
     * that still need handling.
     */
    private suspend fun applyNotificationsToCache(
        dto: MobRecentNotifications
    ): List<MobNotification> {
        val currentTimestamp = timestampProvider.now()
        val cache = dataStorage.getNotifications() ?: listOf()
        val newNotifications = dto.entries ?: listOf()

        val result = notificationsApplier.apply(
            configurationProvider = configurationProvider,
            currentTime = currentTimestamp,
            currentNotifications = cache,
            loadedNotifications = newNotifications
        )

        // A trim event is reported only when the applier dropped at least one entry.
        if (result.removedCount > 0) {
            eventsReporter.reportEvent(
                eventsConstructor.trimReasons(result.reasons, result.removedCount)
            )
        }
        // The cache is saved before handleNotifications runs any handler.
        dataStorage.setNotifications(result.newNotificationsCache)
        return result.notificationsToHandle
    }

    private suspend fun handleNotification(mobNotification: MobNotification) {
        // A notification with a null type is ignored.
        when (mobNotification.type) {
            MobNotificationType.UpdateConfig -> updateConfigUseCase.updateConfig(MobTrigger.Notification)
            MobNotificationType.AvailabilityReport ->
                availabilityReportUseCase(
                    MobTrigger.Notification,
                )
            MobNotificationType.DetailedReport -> detailReportUseCase.invoke(MobTrigger.Notification)
            null -> Unit
        }
    }

    private suspend fun handleNotifications(dto: MobRecentNotifications) {
        val notificationsToHandle = applyNotificationsToCache(dto)

        // Analytics events are reported for every typed notification, including repeats of one
        // type, before any handler runs. With two UpdateConfig entries, two events are reported
        // but distinctBy keeps only the first entry, so the config is updated once.
        notificationsToHandle.forEach { mobNotification ->
            mobNotification.type?.let {
                eventsReporter.reportEvent(eventsConstructor.notificationEvent(mobNotification.id, it))
            }
        }
        // Each notification type is acted upon at most once per poll
        notificationsToHandle.distinctBy { it.type }.forEach { mobNotification ->
            handleNotification(mobNotification)
        }
    }

    private suspend fun requestNotificationsPolling(
        trigger: MobTrigger
    ): Int? {
        eventsReporter.reportEvent(eventsConstructor.pollEvent(trigger))
        val result = mobNetworkRequestProcessor.process { proxyInfo, headerMap, mobQuery ->
            dataGateway.request(
                proxyInfo,
                mobQuery, headersComposer.compose(headerMap),
                MobResponseListener<MobRecentNotifications>()
            )
        }
        // Only a successful response is processed. The loading, API error and failure states skip
        // handling but still reach the interval lookup below.
        when (result) {
            is MobApiResponse -> handleNotifications(result.dto)
            is LoadStateLoading -> Unit
            is MobApiError -> Unit
            is FailureState -> Unit
        }

        // The server may override the polling interval through a response header
        val newInterval = result.getEntryValue("X-Polling-Interval-Seconds")
            ?.toIntOrNull()
        // A header value of "30" stores and returns 30. A missing or non-numeric value leaves the
        // stored interval unchanged and returns null.
        newInterval?.let { dataStorage.setPollingInterval(it) }
        return newInterval
    }

    suspend fun initialize() {
        // Each scheduled run polls with the Periodic trigger.
        jobScheduler.runAlways { requestNotificationsPolling(MobTrigger.Periodic) }
    }

    suspend fun poll(trigger: MobTrigger) {
        // The scheduler decides whether this trigger starts a request.
        jobScheduler.runWhenTriggered(trigger) { requestNotificationsPolling(trigger) }
    }
}
