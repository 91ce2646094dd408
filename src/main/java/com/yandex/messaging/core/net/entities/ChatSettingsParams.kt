package com.yandex.messaging.core.net.entities

/** A chat's settings: read with GetChatSettingsParams, sent back edited to update them. */
class ChatSettingsParams
