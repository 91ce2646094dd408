package com.yandex.quark.utils.service

/** The ids of the SDK's own notifications. */
object NotificationIds {
    /** The notification of the assistant's keep-alive foreground service. */
    const val KEEP_ALIVE_SERVICE_ID = 0x5155_4152
}
