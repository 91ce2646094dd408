package com.yandex.messaging.core.net.entities.proto

/** The server's notification data of a message; the notification code reads none of it. */
class NotificationMeta
