package com.yandex.messaging.core.net.entities

/** The answer to an update of a chat's settings. */
class UpdateChatSettingsResponse
