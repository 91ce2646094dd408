package com.yandex.mob.network

import com.yandex.mob.api.model.ProxyInfo
import com.yandex.mob.domain.AvailabilityReportUseCase
import com.yandex.mob.reporting.MobTrigger
import unnamed.AvailabilityCheckSource
import unnamed.FailureState
import unnamed.HeaderMap
import unnamed.MobLoadState
import unnamed.MobNetworkRequestProcessor
import unnamed.MobQuery
import unnamed.SelectedProxiesStorage

/**
 * Like the single processor, but when the request could not reach the server it checks the
 * proxies again (trigger RequestRetry) and repeats the request once through the proxy then
 * selected.
 */
internal class MobRetryNetworkRequestProcessor(
    private val availabilityReportUseCase: AvailabilityReportUseCase,
    private val selectedProxiesStorage: SelectedProxiesStorage,
    private val availabilityCheckSource: AvailabilityCheckSource,
) : MobNetworkRequestProcessor {
    override suspend fun <T> process(request: suspend (ProxyInfo, HeaderMap, MobQuery) -> MobLoadState<T>): MobLoadState<T> {
        val proxy = mobProxy(selectedProxiesStorage, availabilityCheckSource)
        val first = request(proxy, HeaderMap(emptyMap()), mobQuery(availabilityCheckSource, proxy))
        if (first !is FailureState) return first
        availabilityReportUseCase(MobTrigger.RequestRetry)
        val retryProxy = mobProxy(selectedProxiesStorage, availabilityCheckSource)
        return request(retryProxy, HeaderMap(emptyMap()), mobQuery(availabilityCheckSource, retryProxy))
    }
}
