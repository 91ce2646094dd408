package ru.yandex.yx_mob.pigeon

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import unnamed.AnalyticsReporter
import unnamed.Dispatcher
import unnamed.MobDataResponse
import unnamed.MobProvider
import unnamed.ProxyObserver

class RequestParametersProvider(
    private val endpointId: String,
    private val requestParametersProviderBinder: RequestParametersProviderBinder,
    private val dispatcher: Dispatcher,
    private val mobProvider: MobProvider,
    reporter: AnalyticsReporter
) {
    private val proxyObserver = ProxyObserver(dispatcher = { dispatcher }, reporter = reporter)

    private val scope = MainScope()

    private fun notify(proxy: MobDataResponse) {
        // Runs on the main scope, and the binder's completion callback is ignored.
        scope.launch {
            val host = proxy.host()
            val protocol = proxy.protocol()
            val headers = proxy.headers().values().toList()
            requestParametersProviderBinder.notifyParametersUpdated(
                endpointId = endpointId,
                host = host,
                headers = headers,
                protocol = protocol
            ) {}
        }
    }

    fun start() {
        // Sends the stored proxy right away, so the binder has parameters before the first
        // observed change. A missing entry for endpointId sends nothing.
        mobProvider.proxyStorage().current(endpointId)[endpointId]?.let(::notify)
        proxyObserver.attach()
        proxyObserver.launch {
            // Each emission is a map keyed by endpoint, and only this endpoint's entry triggers
            // notify.
            mobProvider.proxyStorage().observe(endpointId).collectLatest {
                it[endpointId]?.let(::notify)
            }
        }
    }

    fun stop() {
        proxyObserver.detach()
    }
}
