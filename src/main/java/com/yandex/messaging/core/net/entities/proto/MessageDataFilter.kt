package com.yandex.messaging.core.net.entities.proto

/** What of each message a history request asks back: only the timestamps, and/or no payload. */
class MessageDataFilter {
    @JvmField var onlyTimestamps: Boolean = false
    @JvmField var dropPayload: Boolean = false
}
