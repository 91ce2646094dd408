package com.yandex.messaging.core.net.entities

/** One of the buckets the bootstrap sync carries (ChatMutingsBucket); its version and the ids of the chats the user muted. */
class ChatMutingsBucket(@JvmField var version: Long = 0L, @JvmField var chats: Array<String>? = null)
