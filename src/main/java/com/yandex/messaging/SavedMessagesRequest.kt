package com.yandex.messaging

/** The user's own saved-messages chat. */
interface SavedMessagesRequest : ChatRequest
