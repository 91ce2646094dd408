package com.yandex.messaging.core.net.entities.proto

import com.yandex.messaging.core.net.entities.proto.message.ServerMessage

/**
 * The answer to a SubscriptionRequest: the server's time (microseconds), the subscribed users'
 * last messages, or an error telling how long to wait before asking again.
 */
class SubscriptionResponse {
    @JvmField var currentTime: Long? = null
    @JvmField var lastMessages: Array<ServerMessage>? = null
    /** The one subscribed user's last message (OnlineSubscriptions). */
    @JvmField var lastMessage: ServerMessage? = null
    @JvmField var errorInfo: ErrorInfo? = null

    /** retryAfter: seconds. */
    class ErrorInfo(@JvmField val retryAfter: Long)
}
