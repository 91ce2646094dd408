package com.yandex.messaging.core.net.entities.proto

/**
 * Asks the server for the newest messages of the given kinds from the given users, for as long as
 * the subscription lives (ttlMcs, in microseconds).
 */
class SubscriptionRequest {
    @JvmField var ttlMcs: Long = 0
    @JvmField var toGuids: Array<String>? = null
    /** One user (OnlineSubscriptions), instead of toGuids. */
    @JvmField var toGuid: String? = null
    @JvmField var messageBodyType: Int = 0
    @JvmField var messageBodyTypes: Array<Int>? = null
    @JvmField var commonFields: CommonRequestFields? = null
}
