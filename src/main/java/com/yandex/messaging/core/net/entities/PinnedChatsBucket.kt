package com.yandex.messaging.core.net.entities

/** One of the buckets the bootstrap sync carries (PinnedChatsBucket); its version. */
class PinnedChatsBucket(@JvmField var version: Long = 0L)
