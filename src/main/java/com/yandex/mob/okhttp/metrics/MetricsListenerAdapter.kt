/*
 * Keeps one MobCallState per OkHttp Call in concurrent maps and reports an analytics event as each
 * phase ends. callStart creates the state. Each start method only switches the status and resets
 * the state's time. Each end method merges the phase's values into the parameters and reports the
 * time since that phase started. Every method but callStart ignores a call with no stored state,
 * so events for calls that were never started, or already released, failed or canceled, report
 * nothing. connectionReleased, callFailed and canceled drop the call from both maps.
 */
package com.yandex.mob.okhttp.metrics

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import okhttp3.Call
import okhttp3.Response
import unnamed.AnalyticsReporter
import unnamed.MetricsCollector
import unnamed.MobCallState
import unnamed.TimestampProvider
import unnamed.connectionAttributes
import unnamed.dnsAttributes
import unnamed.proxyAttributes
import unnamed.requestFailureAttributes
import unnamed.requestIdAttributes
import unnamed.responseAttributes

/**
 * Follows each Mob HTTP call through its phases (MetricsEventListener feeds it) and reports one
 * event per finished phase with the attributes NetworkAttributesKt builds: proxy selection, DNS,
 * connection, then the response, a failure or a cancel.
 */
class MetricsListenerAdapter(
    private val analyticsReporter: AnalyticsReporter,
    private val metricsCollector: MetricsCollector,
    private val timestampProvider: TimestampProvider,
) {
    /**
     * Parameters accumulate across phases, so later events can carry earlier phases' values.
     */
    private val calls = ConcurrentHashMap<Call, MobCallState>()
    /**
     * The call's start time is kept apart because moveTo overwrites the state's timeMs at each
     * phase start; total_duration is measured from this value.
     */
    private val callStarts = ConcurrentHashMap<Call, Long>()

    fun callStart(call: Call) {
        val now = timestampProvider.getTimestamp()
        // For example, a call started at 1000 whose response headers end at 1350 reports
        // total_duration "350".
        callStarts[call] = now
        val request = call.request()
        calls[call] = MobCallState(
            MobCallStatus.Started,
            now,
            buildMap {
                put("request_host", request.url.host)
                put("request_path", request.url.encodedPath)
                put("request_kind", request.method)
                put("local_id", System.identityHashCode(call).toString())
                // network_type is added only when the collector returns a value.
                metricsCollector.networkType()?.let { put("network_type", it) }
            },
        )
    }

    fun proxySelectStart(call: Call) = moveTo(call, MobCallStatus.ProxySelect)

    fun proxySelectEnd(call: Call, url: String, proxyType: String?) {
        // listOfNotNull drops the proxy_type pair when the type is null; proxy_url is always
        // added.
        val state = update(call, MobCallStatus.ProxySelect, listOfNotNull("proxy_url" to url, proxyType?.let { "proxy_type" to it })) ?: return
        // update keeps the phase's start time. For example, proxySelectStart at 2000 and
        // proxySelectEnd at 2040 report 40.
        report(EVENT_PROXY, state.proxyAttributes(elapsed(state)))
    }

    fun dnsStart(call: Call) = moveTo(call, MobCallStatus.Dns)

    fun dnsEnd(call: Call, domainName: String, ip: String?) {
        val state = update(call, MobCallStatus.Dns, listOfNotNull("dns_domain" to domainName, ip?.let { "dns_ip" to it })) ?: return
        report(EVENT_DNS, state.dnsAttributes(elapsed(state)))
    }

    fun connectStart(call: Call) = moveTo(call, MobCallStatus.Connect)

    fun connectEnd(call: Call, ip: String?) {
        val state = update(call, MobCallStatus.Connect, listOfNotNull(ip?.let { "connection_ip" to it })) ?: return
        report(EVENT_CONNECT, state.connectionAttributes(elapsed(state)))
    }

    /**
     * The failure is reported, but the state stays, so later phases of the same call are still
     * tracked.
     */
    fun connectFailed(call: Call, ioe: IOException) = fail(call, ioe)

    fun connectionAcquired(call: Call) = moveTo(call, MobCallStatus.Connected)

    /**
     * After release, a late responseHeadersEnd finds no start time and reports nothing.
     */
    fun connectionReleased(call: Call) {
        calls.remove(call)
        callStarts.remove(call)
    }

    fun responseHeadersEnd(call: Call, response: Response) {
        // Without a recorded start time there is no response event.
        val start = callStarts[call] ?: return
        val state = update(
            call,
            MobCallStatus.Response,
            listOf(
                "response_code" to response.code.toString(),
                "total_duration" to (timestampProvider.getTimestamp() - start).toString(),
            ),
        ) ?: return
        report(EVENT_RESPONSE, state.responseAttributes())
    }

    fun callFailed(call: Call, ioe: IOException) {
        // fail must run before the removals, because update needs the stored state to build the
        // failure event.
        fail(call, ioe)
        calls.remove(call)
        callStarts.remove(call)
    }

    fun canceled(call: Call) {
        // Only a call still tracked produces a canceled event, carrying its request id attributes.
        val state = calls.remove(call) ?: return
        callStarts.remove(call)
        report(EVENT_CANCELED, state.requestIdAttributes())
    }

    private fun fail(call: Call, ioe: IOException) {
        // The state keeps the phase the call had reached and adds the exception's class name and
        // message; a null message becomes empty.
        val state = update(
            call,
            calls[call]?.mobCallStatus ?: MobCallStatus.Started,
            listOf("error_domain" to ioe.javaClass.name, "error_description" to ioe.message.orEmpty()),
        ) ?: return
        report(EVENT_FAILURE, state.requestFailureAttributes())
    }

    private fun moveTo(call: Call, status: MobCallStatus) {
        val state = calls[call] ?: return
        // timeMs becomes the phase's start time, which elapsed later measures from.
        calls[call] = state.copy(mobCallStatus = status, timeMs = timestampProvider.getTimestamp())
    }

    /**
     * Adds the phase's values and keeps the phase's start time, so elapsed() measures the phase.
     */
    private fun update(call: Call, status: MobCallStatus, values: List<Pair<String, Any>>): MobCallState? {
        val state = calls[call] ?: return null
        // Map plus pairs lets later values replace the same key; a second dnsEnd, for example,
        // overwrites dns_domain.
        val updated = state.copy(mobCallStatus = status, parameters = state.parameters + values)
        calls[call] = updated
        return updated
    }

    private fun elapsed(state: MobCallState): Long = timestampProvider.getTimestamp() - state.timeMs

    private fun report(name: String, attributes: Map<String, Any>) {
        // The event goes to the reporter as a single name-to-attributes pair.
        analyticsReporter.reportEvent(name to attributes)
    }

    private companion object {
        const val EVENT_PROXY = "mob_network_proxy_select"
        const val EVENT_DNS = "mob_network_dns"
        const val EVENT_CONNECT = "mob_network_connect"
        const val EVENT_RESPONSE = "mob_network_response"
        const val EVENT_FAILURE = "mob_network_failure"
        const val EVENT_CANCELED = "mob_network_canceled"
    }
}
