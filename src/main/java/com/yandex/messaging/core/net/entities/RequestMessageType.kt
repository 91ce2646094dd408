package com.yandex.messaging.core.net.entities

/** The kinds of a chat's media messages a media request asks for (a media browser tab's kind). */
enum class RequestMessageType {
    IMAGE,
    FILE,
    LINK,
}
