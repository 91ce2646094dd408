/*
 * Runs proxy availability checks, picks one proxy per API name and reports analytics events for
 * each run. Runs start from a trigger through invoke or from the two schedulers started by init,
 * and every path ends in checkAllProxies. That method reads the stored selection and the
 * configured candidates, and groups the candidates by API name. Single candidates without text are
 * taken at once, and the chosen order strategy builds a check order for the rest before the
 * checker runs. Checker picks plus the direct picks form the new selection, which is saved only
 * when allowed and changed.
 */
package com.yandex.mob.domain

import com.yandex.mob.api.model.MobAvailabilityCheckStrategyName
import com.yandex.mob.api.model.MobProxy
import com.yandex.mob.api.model.ProxyInfo
import com.yandex.mob.reporting.MobEventsConstructor
import com.yandex.mob.reporting.MobTrigger
import kotlinx.coroutines.coroutineScope
import unnamed.AnalyticsReporter
import unnamed.ApiValueSource
import unnamed.AvailabilityCheckSource
import unnamed.MobQuery
import unnamed.SelectedProxiesStorage
import unnamed.TriggerRunner
import unnamed.hasText

/**
 * Holds one order strategy per strategy name and two schedulers: one for triggered and
 * strategy-driven runs, one for the periodic all-in-list run.
 */
internal class AvailabilityReportUseCase(
    private val activeAndFirstAvailabilityCheckStrategy: ApiNameCheckOrderStrategy,
    private val firstSecondNextAvailabilityCheckStrategy: ApiNameCheckOrderStrategy,
    private val allAvailabilityCheckStrategy: ApiNameCheckOrderStrategy,
    private val reportProcessor: AvailabilityChecker,
    private val configurationProvider: AvailabilityCheckSource,
    private val selectedProxiesStorage: SelectedProxiesStorage,
    private val strategyCheckJobScheduler: TriggerRunner<Unit>,
    private val allCheckJobScheduler: TriggerRunner<Unit>,
    private val eventsConstructor: MobEventsConstructor,
    private val eventsReporter: AnalyticsReporter,
    private val provisionMapStorage: ApiValueSource,
) {

    suspend operator fun invoke(
        trigger: MobTrigger,
        sendReport: Boolean = true,
        selectProxies: Boolean = true,
        optimizePings: Boolean = true,
    ) {
        // No strategy is passed, so the run uses the strategy name from configuration.
        strategyCheckJobScheduler.runWhenTriggered(trigger) {
            checkAllProxies(
                sendReport = sendReport,
                selectProxies = selectProxies,
                optimizePings = optimizePings,
                trigger = trigger,
            )
        }
    }

    private suspend fun checkAllProxies(
        strategy: MobAvailabilityCheckStrategyName? = null,
        sendReport: Boolean = true,
        selectProxies: Boolean = true,
        optimizePings: Boolean = true,
        trigger: MobTrigger,
    ) {
        coroutineScope {
            val selectedProxies = selectedProxiesStorage.selectedProxies()
            // An explicit strategy overrides the configured one; only the all-in-list job in init
            // passes one.
            val checkStrategyName = strategy
                ?: configurationProvider.getStrategyName()
            eventsReporter.reportEvent(
                eventsConstructor.createCheckStartEvent(
                    checkStrategyName,
                    trigger,
                ),
            )

            // The when has no else branch, so a new strategy name needs its own branch and
            // strategy here.
            val checkOrderStrategy = when (checkStrategyName) {
                MobAvailabilityCheckStrategyName.ActiveAndFirst -> activeAndFirstAvailabilityCheckStrategy
                MobAvailabilityCheckStrategyName.FirstSecondNext -> firstSecondNextAvailabilityCheckStrategy
                MobAvailabilityCheckStrategyName.AllInList -> allAvailabilityCheckStrategy
            }

            val checkResults = configurationProvider.getCheckResults()

            val apiNameToMobProxiesMap = checkResults.groupBy { it.apiName }

            // If two stored proxies share an API name, associateBy keeps the later one.
            val apiNameToSelectedProxyMap = selectedProxies.associateBy { it.proxy.apiName }

            // A single candidate without text is selected without pinging
            fun isProxyImmediatelySelected(
                skipPingsOnSingleProxy: Boolean,
                it: Map.Entry<String, List<MobProxy>>,
            ): Boolean = skipPingsOnSingleProxy && it.value.size == 1 && it.value.firstOrNull()?.hasText() == false

            // With optimizePings true, API "a" with one text-less proxy maps straight to it, while
            // "b" with two proxies stays for checking; with optimizePings false this map is empty
            // and every API name is checked.
            val simplifiedSelectionMap = apiNameToMobProxiesMap
                .entries
                .asSequence()
                .filter { isProxyImmediatelySelected(optimizePings, it) }
                .associate { it.key to it.value.firstOrNull() }

            val notSimplifiedSelectionMapEntries =
                apiNameToMobProxiesMap.entries.filter {
                    !simplifiedSelectionMap.containsKey(it.key)
                }

            val apiNameWithProxiesToCheck = notSimplifiedSelectionMapEntries
                .map { entry ->
                    val apiName = entry.key
                    val mobProxies = entry.value
                    // The previous pick steers the order only while it is still among the
                    // configured candidates.
                    val prevSelection = apiNameToSelectedProxyMap[apiName]
                        ?.takeIf { mobProxies.contains(it.proxy) }

                    checkOrderStrategy.buildCheckOrder(
                        apiName = apiName,
                        apiNameSelectedProxy = prevSelection,
                        apiNameConfigProxies = mobProxies,
                    )
                }

            val providerName = configurationProvider.getProviderName()
            val checkOrderReports = reportProcessor.checkAvailability(
                MobQuery(listOf("mobcf" to providerName)),
                apiNameWithProxiesToCheck,
                selectedProxies,
            )

            // When the checker picked nothing for an API name, the old pick is kept; with neither,
            // that name leaves the selection.
            val mobToProxyReports = checkOrderReports.mapNotNull {
                it.selectedProxy ?: apiNameToSelectedProxyMap[it.apiName]
            }

            val simplifiedProxies = simplifiedSelectionMap.entries.mapNotNull { entry ->
                entry.value?.let { ProxyInfo(it, false) }
            }

            // Checked picks come first, then the direct picks, which are marked with false.
            val selectedProxiesUpdated = mobToProxyReports + simplifiedProxies
            // Only checked API names yield proxy events; direct picks report none.
            val allReports = checkOrderReports.flatMap { it.checks }

            if (sendReport) {
                allReports.forEach {
                    eventsReporter.reportEvent(
                        eventsConstructor.createProxyEvent(
                            checkResult = it,
                            strategyName = checkStrategyName,
                        ),
                    )
                }
            }

            // Saving, clearing the provision map and the selection event happen together, and only
            // on a changed selection.
            if (selectProxies && selectedProxies != selectedProxiesUpdated) {
                selectedProxiesStorage.saveProxies(selectedProxiesUpdated)
                provisionMapStorage.clear()

                eventsReporter.reportEvent(
                    eventsConstructor.createSelectionEvent(
                        selectedProxies = selectedProxiesUpdated,
                        eventTrigger = trigger,
                    ),
                )
            }
        }
    }

    suspend fun init() {
        // Periodic run with the configured strategy that may change the selection.
        strategyCheckJobScheduler.runAlways { checkAllProxies(trigger = MobTrigger.Periodic) }
        // Second periodic run pings every candidate with AllInList and never saves a selection,
        // but still sends proxy events because sendReport keeps its default of true.
        allCheckJobScheduler.runAlways {
            checkAllProxies(
                MobAvailabilityCheckStrategyName.AllInList,
                selectProxies = false,
                optimizePings = false,
                trigger = MobTrigger.Periodic,
            )
        }
    }
}
