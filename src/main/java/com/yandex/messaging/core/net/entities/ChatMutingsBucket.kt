package com.yandex.messaging.core.net.entities

/** One of the buckets the bootstrap sync carries (ChatMutingsBucket); its version. */
class ChatMutingsBucket(@JvmField var version: Long = 0L)
