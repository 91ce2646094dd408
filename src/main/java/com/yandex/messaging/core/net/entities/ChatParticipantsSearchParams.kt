package com.yandex.messaging.core.net.entities

/** The request that searches a chat's participants by text. */
class ChatParticipantsSearchParams
