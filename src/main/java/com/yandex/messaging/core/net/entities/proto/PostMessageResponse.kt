package com.yandex.messaging.core.net.entities.proto

/** The server's answer to a client message sent over the socket: its status code. */
class PostMessageResponse {
    @JvmField var status: Int = 0
}
