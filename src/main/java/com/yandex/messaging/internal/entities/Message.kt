package com.yandex.messaging.internal.entities

/** A message as the cache stores it: its chat and its timestamp (its id in the chat). */
class Message(
    val chatId: String,
    val timestamp: Long,
)
