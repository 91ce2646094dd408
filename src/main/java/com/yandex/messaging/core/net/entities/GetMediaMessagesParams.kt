package com.yandex.messaging.core.net.entities

/** The request for a page of a chat's media messages. */
class GetMediaMessagesParams
