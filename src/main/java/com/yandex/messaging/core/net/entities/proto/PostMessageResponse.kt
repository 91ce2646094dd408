package com.yandex.messaging.core.net.entities.proto

/** The server's answer to a client message sent over the socket: its status code. */
class PostMessageResponse {
    @JvmField var status: Int = 0

    /** The server's explanation of an error answer. */
    @JvmField var details: String? = null

    /** The posted message as stored (its timestamp), on success. */
    @JvmField var messageInfo: ShortMessageInfo? = null
}
