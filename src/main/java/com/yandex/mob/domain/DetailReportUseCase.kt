package com.yandex.mob.domain

import com.yandex.mob.cron.CronJobScheduler
import com.yandex.mob.reporting.MobEventsConstructor
import com.yandex.mob.reporting.MobTrigger
import unnamed.AnalyticsReporter
import unnamed.AvailabilityCheckSource
import unnamed.HostResolver
import unnamed.MobDataSource
import unnamed.MobHost
import unnamed.ScopeDelegate

/**
 * Traces the route to every proxy host of the config and the config's extra report hosts, and
 * reports each trace. Runs on its cron job (only while the config sets a report interval) and
 * when a notification asks for it.
 */
internal class DetailReportUseCase(
    private val availabilityCheckSource: AvailabilityCheckSource,
    private val hostResolver: HostResolver,
    private val analyticsReporter: AnalyticsReporter,
    private val eventsConstructor: MobEventsConstructor,
    private val mobDataSource: MobDataSource,
    private val jobScheduler: CronJobScheduler<Unit>,
    private val scopeDelegate: ScopeDelegate,
) {
    fun init() {
        jobScheduler.runAlways { report() }
    }

    suspend operator fun invoke(trigger: MobTrigger) {
        jobScheduler.runWhenTriggered(trigger) { report() }
    }

    private suspend fun report() {
        val hosts = availabilityCheckSource.getCheckResults().map { MobHost(it.apiName, it.host) } +
            availabilityCheckSource.getSourceNames().map { MobHost("", it) }
        mobDataSource.setHosts(hosts)
        hosts.distinctBy { it.host }.forEach { host ->
            scopeDelegate.launch {
                analyticsReporter.reportEvent(eventsConstructor.detailReportEvent(host.host, hostResolver.traceroute(host.host)))
            }
        }
    }
}
