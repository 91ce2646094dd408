/*
 * Turns experiment lifecycle steps into named analytics events: the request, the backend's reply,
 * parse failures, resolution, blocking, saving and call errors. It also records the active test
 * ids as a user property. The class keeps no state of its own, and every method makes one direct
 * call into MessengerAnalytics, so the methods can be called in any order.
 */
package com.yandex.messaging.analytics

import unnamed.MessengerAnalytics
import unnamed.ApiError
import unnamed.ExperimentLogValue
import unnamed.ExperimentsHolder

/**
 * Sends A/B experiment lifecycle events through MessengerAnalytics. The whitelist is only read by
 * reportStateInfo.
 */
internal class ExperimentsReporter(
    private val analytics: MessengerAnalytics,
    private val experimentsWhiteList: ExperimentsHolder
) {

    companion object

    /**
     * data is sent as its toString form; when data is null the "data" key is still present with a
     * null value.
     */
    fun reportExperimentBlocked(name: String, data: ExperimentLogValue?) {
        analytics.reportEvent("ab_experiment_blocked", mapOf(
            "name" to name,
            "data" to data?.toString()
        ))
    }

    fun reportExperimentResolved(name: String, enabled: Boolean, source: String) {
        analytics.reportEvent("ab_experiment_resolved", mapOf(
            "name" to name,
            "enabled" to enabled,
            "source" to source)
        )
    }

    /**
     * Both lists are placed into the event map as they are, under separate keys for saved and
     * outdated names.
     */
    fun reportExperimentsSaved(experiments: List<String>, outdatedExperiments: List<String>) {
        analytics.reportEvent("ab_experiments_saved", mapOf(
            "savedNames" to experiments,
            "outdatedNames" to outdatedExperiments
        ))
    }

    /**
     * The whitelist is sent as the uaasId of every experiment the holder lists, in holder order,
     * next to the names the caller passed.
     */
    fun reportStateInfo(experiments: List<String>) {
        analytics.reportEvent(
            "ab_state_info",
            mapOf(
                "whiteList" to experimentsWhiteList.experimentsList.map { it.uaasId },
                "names" to experiments
            )
        )
    }

    /**
     * Only the error's code goes into the event.
     */
    fun reportCallError(apiError: ApiError) {
        analytics.reportEvent("ab_experiments_call_error", mapOf("code" to apiError.code))
    }

    fun reportRequest() {
        analytics.reportEvent("ab_experiments_request")
    }

    fun reportReceived(backendExperiments: List<String>) {
        analytics.reportEvent("ab_experiments_received", mapOf("names" to backendExperiments))
    }

    fun reportParseError(name: String, data: ExperimentLogValue?) {
        analytics.reportEvent("ab_experiment_parse_error", mapOf(
            "name" to name,
            "data" to data?.toString()
        ))
    }

    /**
     * The whole set becomes one string through its toString form, for example [a, b], rather than
     * one property per id.
     */
    fun reportExperimentIds(testIds: Set<String>) {
        analytics.setUserProperty("experiments", testIds.toString())
    }

    /**
     * Pairs each resolve origin with its lowercase string tag.
     */
    enum class ResolveSource(val source: String) {
        Local("local"),
        Network("network");
    }
}
