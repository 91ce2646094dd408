package com.yandex.messaging.core.net.entities.proto

/** The whoami answer: status 0 when the backend knows the user, with who the user is. */
class WhoamiResponse(@JvmField var status: Int = 0, @JvmField var user: WhoamiUserInfo? = null)
