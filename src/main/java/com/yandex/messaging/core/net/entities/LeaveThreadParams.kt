package com.yandex.messaging.core.net.entities

/** The request that makes the user leave a thread. */
class LeaveThreadParams(@JvmField val chatId: String)
