package com.yandex.mob.domain

import unnamed.HeaderMap

/**
 * The headers the SDK gives the app for its requests through a proxy: the mob id.
 */
class MobOtherRequestsHeadersComposer(
    private val idProvider: MobIdProvider,
) {
    suspend fun compose(): HeaderMap = HeaderMap(mapOf(MobHeadersComposer.MOB_ID to idProvider.getMobId()))
}
