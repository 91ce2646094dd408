package com.yandex.xplat.payment.sdk

import com.yandex.xplat.common.NetworkIntermediate
import unnamed.HttpNetwork
import unnamed.ItemCodec
import unnamed.PlatformHeadersInterceptor
import unnamed.Promise
import unnamed.RequestInterceptor

/**
 * The client of the SBP banks' directory (NSPK); the bank list's API (NspkApiImpl) makes its calls.
 */
open class NspkBackendApi(private val networkService: NetworkService, val merchantId: String) {
    open fun fetchMembers(request: NspkMembersRequest): Promise<List<NspkMember>> =
        networkService.execute(request, { NspkMember.listFromJsonItem(it) }, NetworkServiceRetryingStrategy.retryOnce)

    companion object {
        /** The platform headers, then the caller's interceptors; no authorization (the directory needs none). */
        fun create(
            network: HttpNetwork,
            serializer: ItemCodec,
            platform: ClientPlatform,
            version: String,
            merchantId: String,
            networkInterceptors: List<RequestInterceptor>,
        ): NspkBackendApi {
            val interceptors = listOf<RequestInterceptor>(PlatformHeadersInterceptor(platform, version, null)) + networkInterceptors
            val errorProcessor = MobileBackendErrorProcessor({ com.yandex.xplat.common.resolve(false) })
            return NspkBackendApi(NetworkService(NetworkIntermediate(network, interceptors), serializer, errorProcessor), merchantId)
        }
    }
}
