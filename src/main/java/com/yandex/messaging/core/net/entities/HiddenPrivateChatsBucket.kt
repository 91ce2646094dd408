package com.yandex.messaging.core.net.entities

/** One of the buckets the bootstrap sync carries (HiddenPrivateChatsBucket); its version. */
class HiddenPrivateChatsBucket(@JvmField var version: Long = 0L)
