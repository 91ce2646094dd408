package com.yandex.mob.model

import com.yandex.mob.api.model.MobProxy
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * @property action Possible actions.
 * @property proxyList Proxy list.
 */
@Serializable
data class MobRemoteNotificationPayload(
    val action: MobRemoteNotificationCommand? = null,
    @SerialName("proxy_list")
    val proxyList: List<@Serializable(with = MobProxy.MobProxySerializer::class) MobProxy>? = null
)
