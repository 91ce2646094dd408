package com.yandex.messaging.core.net.entities

/** The request that activates a chat for the user (e.g. a chat opened from a link). */
class ActivateChatRequestParams(@JvmField val chatId: String)
