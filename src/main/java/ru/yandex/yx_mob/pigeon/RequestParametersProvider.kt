/*
 * Keeps one endpoint's extra request parameters in sync with the binder: start pushes the
 * currently known data once, then follows updates from loadApis, and stop detaches that
 * observation. Each push builds headers, query items and metrica parameters from a MobDataResponse
 * and sends them on a separate coroutine in MainScope.
 */
package ru.yandex.yx_mob.pigeon

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AnalyticsReporter
import unnamed.MobDataResponse
import unnamed.MobProvider
import unnamed.DefaultScopeDelegate

class RequestParametersProvider(
    private val endpointId: String,
    private val requestParametersProviderBinder: RequestParametersProviderBinder,
    private val dispatcher: CoroutineDispatcher,
    private val mobProvider: MobProvider,
    reporter: AnalyticsReporter
) {
    private val proxyObserver = DefaultScopeDelegate(dispatcher = { dispatcher }, analyticsReporter = reporter)

    private val scope = MainScope()

    private fun notify(proxy: MobDataResponse) {
        scope.launch {
            // The completion callback is empty, so the outcome of the update is ignored.
            requestParametersProviderBinder.notifyParametersUpdated(
                endpointIdArg = endpointId,
                additionalHeadersArg = proxy.headers,
                additionalQueryItemsArg = proxy.config.params.toMap(),
                additionalMetricaParametersArg = proxy.metricaParams
            ) {}
        }
    }

    fun start() {
        // Sends the already known value first, so the binder has parameters before the flow emits;
        // an endpoint missing from the map sends nothing.
        mobProvider.mob.getApis(endpointId)[endpointId]?.let(::notify)
        proxyObserver.attach()
        proxyObserver.launch {
            mobProvider.mob.loadApis(endpointId).collectLatest {
                it[endpointId]?.let(::notify)
            }
        }
    }

    fun stop() {
        proxyObserver.detach()
    }
}
