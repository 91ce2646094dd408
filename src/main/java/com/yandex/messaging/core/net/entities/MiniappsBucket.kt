package com.yandex.messaging.core.net.entities

/** One of the buckets the bootstrap sync carries (MiniappsBucket); its version. */
class MiniappsBucket(@JvmField var version: Long = 0L)
