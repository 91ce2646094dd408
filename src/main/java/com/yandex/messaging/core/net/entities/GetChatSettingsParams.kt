package com.yandex.messaging.core.net.entities

/** The request for a chat's settings. */
class GetChatSettingsParams(val chatId: String, val inviteHash: String?)
