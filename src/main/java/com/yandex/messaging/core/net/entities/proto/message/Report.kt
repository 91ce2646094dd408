package com.yandex.messaging.core.net.entities.proto.message

/** A complaint about a message: which message, and the reason code the user chose. */
class Report {
    @JvmField var messageRef: MessageRef? = null
    @JvmField var reason: Int = 0
}
