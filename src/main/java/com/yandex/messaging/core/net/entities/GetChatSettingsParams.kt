package com.yandex.messaging.core.net.entities

/** The request for a chat's settings. */
class GetChatSettingsParams
