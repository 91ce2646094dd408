package com.yandex.messaging.core.net.entities

/** The request for the current user (`request_user`); with [needXivaSecret] the answer carries the Xiva secret. */
class RequestUserParams {
    @JvmField var needXivaSecret: Boolean = false
}
